/*
 * A subtype of android.graphics.Matrix that adds no members of its own.
 */
package com.velrovo.control.self;

import android.graphics.Matrix;

public class WO_Matrix extends Matrix {
}
