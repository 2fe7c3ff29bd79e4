/*
 * Base for every drawn game object. It holds a map cell, a pixel position, a direction and an
 * animation built from segments of frame indices, along with the timing the worker threads rely
 * on. Those threads call frameTick, moveTick and checkTick. The ticks act only while
 * animationStatus is 1, and they forward to the overridable nextFrame, move, checkUseSpecialSkill
 * and checkAddHurt hooks. An exception thrown by a hook is printed and dropped, so one sprite does
 * not end the calling thread's loop.
 */
package com.velrovo.model;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

public abstract class Sprite {

	/** 像素坐标 */
	protected float x = 0, y = 0;
	/** 所在地图的行列 */
	private int row = 0, col = 0;
	/** 移动方向：0下 1左 2右 3上 */
	private int direction = 0;
	/** 每步的x、y间距 */
	public float spanX = 0, spanY = 0;
	/** 屏幕上的碰撞与触屏矩形，由drawSelf更新 */
	private Rect rect = new Rect();

	/** 动画片段，每段是序列帧图片的下标 */
	protected List<int[]> animationSegmentList = new ArrayList<int[]>();
	/** 当前片段 */
	protected int currentSegment = 0;
	/** 当前片段中的帧 */
	protected int currentFrame = 0;
	/** 两帧之间的毫秒数 */
	private int currFrameSpeed = 100;
	/** 两次移动之间的毫秒数 */
	private float moveSpeed = 60;
	/** 攻击前还要等待的帧数 */
	private int attackWaitFrameCount = 0;

	/** 动画状态：0停止 1播放 2暂停。本包的线程只调用播放中的精灵 */
	private int animationStatus = 0;
	/** 线程上次调用nextFrame、move的时间 */
	private long lastFrameTime, lastMoveTime;

	public abstract void drawSelf(Canvas canvas, float offsetX, float offsetY, Paint paint);

	/** 跳到下一帧，各子类按自己的帧计数实现 */
	public void nextFrame() {
	}

	/** 移动一步，由子类实现 */
	public void move() {
	}

	/** 每秒检查一次技能与状态 */
	public void checkUseSpecialSkill() {
	}

	/** 每秒结算一次持续伤害 */
	public void checkAddHurt() {
	}

	/** 表的第r行成为第r个动画片段 */
	public void makeAnimation(int[][] table) {
		List<int[]> list = new ArrayList<int[]>();
		for (int[] segment : table) {
			list.add(segment);
		}
		// A new list is assigned instead of clearing the current one, so the old list object is
		// left as it was; the int[] rows are the table's own arrays, not copies.
		animationSegmentList = list;
	}

	public void setAnimationSegment(int segment) {
		currentSegment = segment;
		// A segment change always starts again at its first frame.
		currentFrame = 0;
	}

	public int getCurrentSegment() {
		return currentSegment;
	}

	public void startAnimation() {
		animationStatus = 1;
	}

	public void pauseAnimation() {
		// Only a playing sprite becomes paused; a stopped sprite stays stopped.
		if (animationStatus == 1)
			animationStatus = 2;
	}

	public void stopAnimation() {
		animationStatus = 0;
	}

	/** 帧线程调用：播放中且距上一帧已过currFrameSpeed毫秒时跳到下一帧 */
	void frameTick(long now) {
		// lastFrameTime starts at 0, so the first tick after startAnimation fires at once, and
		// nextTime then resets the cadence to now.
		if (animationStatus == 1 && now - lastFrameTime >= currFrameSpeed) {
			// The timestamp moves forward before nextFrame runs, so a hook that throws does not
			// make the next tick retry straight away.
			lastFrameTime = nextTime(lastFrameTime, currFrameSpeed, now);
			try {
				nextFrame();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/** 移动线程调用：播放中且距上次移动已过moveSpeed毫秒时移动一步 */
	void moveTick(long now) {
		if (animationStatus == 1 && now - lastMoveTime >= moveSpeed) {
			lastMoveTime = nextTime(lastMoveTime, moveSpeed, now);
			try {
				move();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/** 检测线程调用：播放中时检查技能，isAddHurt时再结算伤害 */
	void checkTick(boolean isAddHurt) {
		if (animationStatus == 1) {
			try {
				checkUseSpecialSkill();
				// Damage is settled only after the skill check and only when the caller asks;
				// SpriteCheckThread passes true for monsters alone.
				if (isAddHurt)
					checkAddHurt();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/** Keeps the cadence, but restarts it from now instead of catching up (e.g. after a pause). */
	private static long nextTime(long last, float span, long now) {
		// With span 100 and last 1000, a tick at now 1130 gives 1100 (130 < 200), which keeps the
		// 100 ms grid. A tick at 1450 after a pause gives 1450, so no burst of catch-up steps
		// follows. A float span such as 60.5 is truncated to 60 here.
		return now - last < 2 * span ? last + (long) span : now;
	}

	public boolean isCollsionWithRect(Rect a, Rect b) {
		// Rect.intersects needs overlap with positive area, so rects that only share an edge do
		// not collide.
		return Rect.intersects(a, b);
	}

	public int getCurrFrameSpeed() {
		return currFrameSpeed;
	}

	public void setCurrFrameSpeed(int currFrameSpeed) {
		this.currFrameSpeed = currFrameSpeed;
	}

	public void setMoveSpeed(float moveSpeed) {
		this.moveSpeed = moveSpeed;
	}

	public int getAttackWaitFrameCount() {
		return attackWaitFrameCount;
	}

	public void setAttackWaitFrameCount(int attackWaitFrameCount) {
		this.attackWaitFrameCount = attackWaitFrameCount;
	}

	public int getDirection() {
		return direction;
	}

	public void setDirection(int direction) {
		this.direction = direction;
	}

	public float getX() {
		return x;
	}

	public void setX(float x) {
		this.x = x;
	}

	public float getY() {
		return y;
	}

	public void setY(float y) {
		this.y = y;
	}

	public int getRow() {
		return row;
	}

	public void setRow(int row) {
		this.row = row;
	}

	public int getCol() {
		return col;
	}

	public void setCol(int col) {
		this.col = col;
	}

	public Rect getRect() {
		// Returns the live rect, not a copy.
		return rect;
	}

	public void setRect(Rect rect) {
		this.rect = rect;
	}
}
