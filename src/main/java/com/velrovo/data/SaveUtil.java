/*
 * Persists game progress as Java-serialized streams in app-private files and restores it.
 * saveGameStatus writes the main progress file and then calls the sound, achievement and purchase
 * savers; loadingGameStatus reads the same fields back and calls the matching loaders. Each file
 * is a fixed sequence of primitives and arrays, so a reader must consume values in exactly the
 * writer's order and types. Errors are caught and logged, not thrown, so a failed load leaves the
 * activity's existing values for every field not yet read.
 */
package com.velrovo.data;

import android.content.Context;
import android.util.Log;

import com.velrovo.activity.tribetdactivity2.TribeTDActivity;

import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

public class SaveUtil 
{
	int currStage;
	
	public static void saveGameStatus(TribeTDActivity father)
	{
		OutputStream out = null;
		ObjectOutputStream oout = null;
		try 
		{
			// MODE_PRIVATE replaces any existing file, so each save rewrites the whole record.
			out = father.openFileOutput("gameData.ytl", Context.MODE_PRIVATE);
			oout = new ObjectOutputStream(out);//写出数据
			// Write order is boolean, int[] stars, int, int, boolean[][] skills, boolean[][]
			// challenge results; loadingGameStatus casts its reads to these types in this order.
			oout.writeBoolean(father.isNewGame());
			oout.writeObject(father.getStageStars());//写出星星
			oout.writeInt(father.getStageViewStage());//写出已解锁阶段数
			oout.writeInt(father.getTargetStage());//写出目标阶段
			oout.writeObject(TribeTDActivity.getPsSkillStudy());//写出天赋技能是否选择
			oout.writeObject(father.getDareIsPass());//写出挑战模式通关情况
			// The other files are saved inside the same try, so an exception in the main writes
			// skips them; each helper catches its own errors, so a helper failure still lets this
			// save log success.
			saveGameSound(father);//保存游戏音效
			saveAchievement(father);//保存成就
			saveGameStageBuyData(father);
			System.out.println("Save is successful!");
			Log.v("==TAG==","Save is successful!");
		} 
		catch (Exception e) 
		{
			System.out.println("Save is error!");
			Log.v("==TAG==","Save is error!");
			e.printStackTrace();
		}
		finally
		{
			try
			{
				oout.close();
				out.close();
			}
			catch (Exception e) 
			{
				System.out.println("Save is error!");
				Log.v("==TAG==","Save is error!");
				e.printStackTrace();
			}
		}
	}
	
	public static void loadingGameStatus(TribeTDActivity father)
	{
		InputStream in = null;
		ObjectInputStream oin = null;
		try 
		{
			in = father.openFileInput("gameData.ytl");
			oin = new ObjectInputStream(in);//读入数据
			// Reads mirror saveGameStatus; a mismatched order or type throws, which stops the
			// remaining reads and the three helper loads.
			father.setNewGame(oin.readBoolean());
			father.setStageStars((int[])oin.readObject());//读入星星
			father.setStageViewStage(oin.readInt());//读入已解锁阶段数
			father.setTargetStage(oin.readInt());//读入目标阶段
			father.setPsSkillStudy((boolean[][]) oin.readObject());//读入天赋技能是否学习
			father.setDareIsPass((boolean[][]) oin.readObject());//读入挑战模式通关情况
			loadingGameSound(father);//载入游戏音效状态
			loadingAchievement(father);//读取成就点数
			loadingGameStageBuyData(father);
			System.out.println("Load is successful!");
			Log.v("==TAG==","Load is successful!");
		} 
		catch (Exception e) 
		{
			System.out.println("Load is error!");
			Log.v("==TAG==","Load is error!");
			e.printStackTrace();
		}
		finally
		{
			try
			{
				// The file first: oin is null when the file is too short for its header.
				in.close();
				oin.close();
			}
			catch (Exception e) 
			{
				System.out.println("Load is error!");
				e.printStackTrace();
			}
		}
	}
	//检查数据
	public static boolean check(TribeTDActivity father)
	{
		boolean isExist = true;
		try 
		{
			// Existence is tested by opening and immediately closing the file; any failure, such
			// as a missing file, reports false.
			father.openFileInput("gameData.ytl").close();
		}
		catch (Exception e) 
		{
			isExist = false;
		}
		return isExist;
	}
	//删除数据
	public static boolean deleteDate(TribeTDActivity father)
	{
		boolean isDelete = true;
		try 
		{
			// Context.deleteFile reports a missing file through its return value rather than an
			// exception, so isDelete stays true in that case.
			father.deleteFile("gameData.ytl");
			father.deleteFile("gameConfig.ytl");
			father.deleteFile("gameAchievement.ytl");
		}
		catch (Exception e) 
		{
			isDelete = false;
		}
		return isDelete;
	}
	//保存游戏音效状态
	public static void saveGameSound(TribeTDActivity father)
	{
		OutputStream out = null;
		ObjectOutputStream oout = null;
		try 
		{
			out = father.openFileOutput("gameConfig.ytl", Context.MODE_PRIVATE);
			oout = new ObjectOutputStream(out);//写出数据
			// Two booleans, the background flag then the sound flag, which loadingGameSound reads
			// in that order.
			oout.writeBoolean(father.isGameBgSound());//写出背景
			oout.writeBoolean(father.isGameSound());//写出音效
			System.out.println("SaveSound is successful!");
		} 
		catch (Exception e) 
		{
			System.out.println("SaveSound is error!");
			e.printStackTrace();
		}
		finally
		{
			try
			{
				oout.close();
				out.close();
			}
			catch (Exception e) 
			{
				System.out.println("SaveSound is error!");
				e.printStackTrace();
			}
		}
	}
	//载入游戏音效状态
	public static void loadingGameSound(TribeTDActivity father)
	{
		InputStream in = null;
		ObjectInputStream oin = null;
		try 
		{
			in = father.openFileInput("gameConfig.ytl");
			oin = new ObjectInputStream(in);//读入数据
			// A missing config file throws before either setter runs, so the activity keeps its
			// current sound flags.
			father.setGameBgSound(oin.readBoolean());//读入背景
			father.setGameSound(oin.readBoolean());//读入音效
		} 
		catch (Exception e) 
		{
			System.out.println("Load is error!");
			e.printStackTrace();
		}
		finally
		{
			try
			{
				// The file first: oin is null when the file is too short for its header.
				in.close();
				oin.close();
			}
			catch (Exception e) 
			{
				System.out.println("Load is error!");
				e.printStackTrace();
			}
		}
	}
	
	//保存成就	
	public static void saveAchievement(TribeTDActivity father)
	{
		OutputStream out = null;
		ObjectOutputStream oout = null;
		try 
		{
			out = father.openFileOutput("gameAchievement.ytl", Context.MODE_PRIVATE);
			oout = new ObjectOutputStream(out);//写出数据
			// An int[] of achievement points then a boolean[] of tower flags, matching the casts
			// in loadingAchievement.
			oout.writeObject(father.getAchievementPoint());
			oout.writeObject(father.getTowerBuildTo3());
		}
		catch (Exception e) 
		{
			System.out.println("SaveSound is error!");
			e.printStackTrace();
		}
		finally
		{
			try
			{
				oout.close();
				out.close();
			}
			catch (Exception e) 
			{
				System.out.println("SaveSound is error!");
				e.printStackTrace();
			}
		}
	}
	//载入成就
	public static void loadingAchievement(TribeTDActivity father)
	{
		InputStream in = null;
		ObjectInputStream oin = null;
		try 
		{
			in = father.openFileInput("gameAchievement.ytl");
			oin = new ObjectInputStream(in);//读入数据
			// The casts must match the writer's array types; a ClassCastException is caught like
			// any other read error.
			father.setAchievementPoint((int[]) oin.readObject());//读入成就点数
			father.setTowerBuildTo3((boolean[]) oin.readObject());//读入塔达到3级
		} 
		catch (Exception e) 
		{
			System.out.println("Load is error!");
			e.printStackTrace();
		}
		finally
		{
			try
			{
				// The file first: oin is null when the file is too short for its header.
				in.close();
				oin.close();
			}
			catch (Exception e) 
			{
				System.out.println("Load is error!");
				e.printStackTrace();
			}
		}
	}
	
	//购买数据----------------------------------------------------------------
	
	public static void saveGameStageBuyData(TribeTDActivity father)
	{
		OutputStream out = null;
		ObjectOutputStream oout = null;
		try 
		{
			out = father.openFileOutput("gameStageUnLockID.ytl", Context.MODE_PRIVATE);
			oout = new ObjectOutputStream(out);//写出数据
			// Three ints then a boolean, read back by loadingGameStageBuyData in the same order.
			oout.writeInt(father.getGameStageUnLockId());
			oout.writeInt(father.getBuySkillPoint());
			oout.writeInt(father.getClearSkillCount());
			oout.writeBoolean(father.isGotGift());
			System.out.println("saveGameStageUnLockID is successful!");
		} 
		catch (Exception e) 
		{
			System.out.println("saveGameStageUnLockID is error!");
			e.printStackTrace();
		}
		finally
		{
			try
			{
				oout.close();
				out.close();
			}
			catch (Exception e) 
			{
				System.out.println("saveGameStageUnLockID is error!");
				e.printStackTrace();
			}
		}
	}
	//载入购买数据
	public static void loadingGameStageBuyData(TribeTDActivity father)
	{
		InputStream in = null;
		ObjectInputStream oin = null;
		try 
		{
			in = father.openFileInput("gameStageUnLockID.ytl");
			oin = new ObjectInputStream(in);//读入数据
			// If this file is absent, the activity keeps its current values for all four fields.
			father.setGameStageUnLockId(oin.readInt());//读入解锁关卡ID
			father.setBuySkillPoint(oin.readInt());
			father.setClearSkillCount(oin.readInt());
			father.setGotGift(oin.readBoolean());
		} 
		catch (Exception e) 
		{
			System.out.println("loadingGameStageUnLockID is error!");
			e.printStackTrace();
		}
		finally
		{
			try
			{
				// The file first: oin is null when the file is too short for its header.
				in.close();
				oin.close();
			}
			catch (Exception e) 
			{
				System.out.println("loadingGameStageUnLockID is error!");
				e.printStackTrace();
			}
		}
	}
}
