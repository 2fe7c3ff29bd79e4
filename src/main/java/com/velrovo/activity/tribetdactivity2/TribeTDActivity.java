/*
 * Runs the game's single activity. On creation it goes fullscreen and sets up sound. It then
 * either restores saved progress or resets it through doNewGame, and parses the tower, monster,
 * soldier and dialogue XML assets into static lists. Finally it posts message 0 so the handler
 * shows the logo view. Every later screen change or dialog also goes through myHandler: a numeric
 * message code picks the view to build, and the view is recorded in currentView. The static
 * lookups read the parsed lists, so they only work after onCreate has filled them. getTowerData
 * also applies passive-skill bonuses taken from the static psSkillStudy table.
 */
package com.velrovo.activity.tribetdactivity2;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.velrovo.control.system.WS_Activity;
import com.velrovo.data.ActorData;
import com.velrovo.data.ActorSaxParseService;
import com.velrovo.data.DialogueData;
import com.velrovo.data.DialogueDataSaxParseService;
import com.velrovo.data.GameData;
import com.velrovo.data.SaveUtil;
import com.velrovo.data.SkillData;
import com.velrovo.data.SkillDataList;
import com.velrovo.data.TowerData;
import com.velrovo.data.TowerSaxParseService;
import com.velrovo.view.AchievementView;
import com.velrovo.view.GameDramaDialogueView;
import com.velrovo.view.GameViewLayout;
import com.velrovo.view.LogoView;
import com.velrovo.view.LoseView;
import com.velrovo.view.PauseView;
import com.velrovo.view.ProgressView;
import com.velrovo.view.PsSkillView;
import com.velrovo.view.StageView;
import com.velrovo.view.TeachView;
import com.velrovo.view.TowerUnLockTipView;
import com.velrovo.view.WelcomeView;
import com.velrovo.view.WinView;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class TribeTDActivity extends WS_Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before any content view is set; content is only set
		// later, when the handler runs message 0.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		getGameSoundManager().initSounds(5, 50);
		// When no saved state is found, doNewGame resets every progress array to its defaults and
		// immediately saves that state.
		if (SaveUtil.check(TribeTDActivity.this)) {
			SaveUtil.loadingGameStatus(TribeTDActivity.this);
		} else {
			doNewGame();
		}

		// 解析塔、怪物、小兵及对白数据
		towerSaxParseService = new TowerSaxParseService();
		monterSaxParseService = new ActorSaxParseService();
		dialogueDataSaxParseService = new DialogueDataSaxParseService();
		// The assets are read in a fixed order inside one try block, so one failing open or parse
		// stops the sequence. Lists after the failing asset keep their previous static value,
		// which is null on a first launch, and lookups over them would then throw.
		try {
			input = getResources().getAssets().open("arrowTowerData.xml");
			// The same parser instance is reused for all seven tower files. The order here matches
			// the tower type numbers 0 to 6 used by getTowerData's switch.
			arrowTowerDataList = towerSaxParseService.getTowerDataList(input);
			input = getResources().getAssets().open("soldierTowerData.xml");
			soldierTowerDataList = towerSaxParseService.getTowerDataList(input);
			input = getResources().getAssets().open("magicTowerData.xml");
			magicTowerDataList = towerSaxParseService.getTowerDataList(input);
			input = getResources().getAssets().open("gunTowerData.xml");
			gunTowerDataList = towerSaxParseService.getTowerDataList(input);
			input = getResources().getAssets().open("bucketTowerData.xml");
			bucketTowerDataList = towerSaxParseService.getTowerDataList(input);
			input = getResources().getAssets().open("minesTowerData.xml");
			minesTowerDataList = towerSaxParseService.getTowerDataList(input);
			input = getResources().getAssets().open("cityTowerData.xml");
			cityTowerDataList = towerSaxParseService.getTowerDataList(input);
			input = getResources().getAssets().open("monterData.xml");
			// Monsters and soldiers share one ActorSaxParseService, since both files yield
			// ActorData lists.
			monterDataList = monterSaxParseService.getActorDataList(input);
			input = getResources().getAssets().open("soldierData.xml");
			soldierDataList = monterSaxParseService.getActorDataList(input);
			input = getResources().getAssets().open("DialogueData.xml");
			dialogueDatas = dialogueDataSaxParseService
					.getDialogueDataList(input);
		} catch (Exception e) {
			System.out.println("openXML_ERROR!!!");
			e.printStackTrace();
		} finally {
			try {
				input.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		
		// sendEmptyMessage only queues the message, so the logo view is built on the main looper
		// after onCreate returns.
		myHandler.sendEmptyMessage(0);//发送加载游戏logo页面
	}

	/**
	 * 创建新的游戏数据
	 */
	public void doNewGame() {
		//删除已经保存的游戏状态
		SaveUtil.deleteDate(TribeTDActivity.this);
		// Beyond the flag and stage indices, each progress array is overwritten in place rather
		// than replaced, so callers that already hold these arrays see the reset.
		isNewGame = true;//游戏从新开始
		setTargetStage(0);
		setStageViewStage(0);
		for (int i = 0; i < stageStars.length; i++) {
			stageStars[i] = 0;
		}
		for (int i = 0; i < dareIsPass.length; i++) {
			dareIsPass[i][0] = false;
			dareIsPass[i][1] = false;
			dareIsPass[i][2] = false;
		}
		// Each achievement counter starts at its GameData.AC_POINT value and is counted down by
		// doAchievementPoint. The loop runs over all 20 slots, so AC_POINT needs at least 20
		// entries.
		for (int i = 0; i < achievementPoint.length; i++) {
			achievementPoint[i] = GameData.AC_POINT[i];
		}
		for (int i = 0; i < psSkillStudy.length; i++) {
			for (int j = 0; j < psSkillStudy[i].length; j++) {
				psSkillStudy[i][j] = false;
			}
		}
		// The reset state is saved immediately, so a restart right after this loads the new game
		// rather than the deleted one.
		SaveUtil.saveGameStatus(TribeTDActivity.this);

	}

	/**
	 * 跳转界面
	 * 
	 * 
	 * @param fromViewID
	 *            来源界面id
	 * @param targetViewID
	 *            跳转游戏的界面ID
	 */
	public void GotoView(int fromViewID, int targetViewID) {
		// The ids are kept in fields because message 7 reads them later, when it is handled. If
		// GotoView is called twice before the first message runs, both ProgressViews get the
		// second pair of ids.
		this.fromViewID = fromViewID;
		this.targetViewID = targetViewID;
		myHandler.sendEmptyMessage(7);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// 后退键交给当前界面处理，没有当前界面时走默认处理
			if (currentView != null) {
				return currentView.onKeyDown(keyCode, event);
			}
		default:
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * 获取塔的技能参数
	 * 
	 * @param towerType
	 *            塔类型
	 * @param towerLevel
	 *            塔等级
	 * @param skillType
	 *            技能类型
	 * @param skillLevel
	 *            技能等级
	 * 
	 * @return SkillData对象
	 * 
	 */
	public static SkillData getTowerSkillData(int towerType, int towerLevel,
			int skillType, int skillLevel) {
		// The result comes from the skill list of the matching type, then the entry whose level
		// matches. For example, type 1 and level 2 returns the level-2 entry of the type-1 list.
		// It stays null when the tower is unknown, has no skill list, or has no match.
		SkillData skillData = null;
		TowerData tempTowerData = getTowerData(towerType, towerLevel);
		if (tempTowerData != null && tempTowerData.getSkillList() != null) {
			for (int i = 0; i < tempTowerData.getSkillList().size(); i++) {
				if (tempTowerData.getSkillList().get(i).getSkillType() == skillType) {
					// The loop does not break, so if several entries share a level, the last one
					// wins.
					for (SkillData sk : tempTowerData.getSkillList().get(i)) {
						if (skillLevel == sk.getSkillLevel()) {
							skillData = sk;
						}
					}
				}
			}
			return skillData;
		}
		return skillData;
	}

	/**
	 * 获取塔的技能参数
	 * 
	 * @param towerType
	 *            塔类型
	 * @param towerLevel
	 *            塔等级
	 * @param skillType
	 *            技能类型
	 * 
	 * @return SkillData对象集合
	 * 
	 */
	public static SkillDataList<SkillData> getTowerSkillData(int towerType,
			int towerLevel, int skillType) {
		// Callers must pass a tower type and level that exist. getTowerData returns null
		// otherwise, and the first getSkillList call here would throw a NullPointerException.
		SkillDataList<SkillData> skillDataList = null;
		// Each getTowerData call builds a fresh TowerData. The list comes from the last skill
		// group whose type matches, or stays null if none matches.
		for (int i = 0; i < getTowerData(towerType, towerLevel).getSkillList()
				.size(); i++) {
			if (getTowerData(towerType, towerLevel).getSkillList().get(i)
					.getSkillType() == skillType) {
				skillDataList = getTowerData(towerType, towerLevel).getSkillList()
						.get(i);
			}

		}
		return skillDataList;
	}

	/**
	 * 得到塔参数信息对象
	 * 
	 * @param towerType
	 *            *塔的类型
	 * @param towerLevel
	 *            塔的等级
	 * @return 塔参数对象
	 */
	public static TowerData getTowerData(int towerType, int towerLevel) {
		// tempData is the parsed entry that is found, and towerData is the object handed back. An
		// unknown type or level leaves both null, so the method returns null.
		TowerData tempData = null;
		TowerData towerData = null;
		switch (towerType) {
		case 0: {
			// Each case takes the first entry whose level equals towerLevel. Which list is
			// searched follows the asset order in onCreate.
			for (TowerData td : arrowTowerDataList) {
				if (towerLevel == td.getLevel()) {
					tempData = td;// 获取对应的箭塔参数
					break;
				}
			}
		}
			break;
		case 1: {
			for (TowerData td : soldierTowerDataList) {
				if (towerLevel == td.getLevel()) {
					tempData = td;// 获取对应的兵塔参数
					break;
				}
			}
			break;
		}
		case 2: {
			for (TowerData td : magicTowerDataList) {
				if (towerLevel == td.getLevel()) {
					tempData = td;// 获取对应的魔法塔参数
					break;
				}
			}
			break;
		}
		case 3: {
			for (TowerData td : gunTowerDataList) {
				if (towerLevel == td.getLevel()) {
					tempData = td;// 获取对应的炮塔参数
					break;
				}
			}
			break;
		}
		case 4: {
			for (TowerData td : bucketTowerDataList) {
				if (towerLevel == td.getLevel()) {
					tempData = td;// 获取对应的冰塔参数
					break;
				}
			}
			break;
		}
		case 5: {
			for (TowerData td : minesTowerDataList) {
				if (towerLevel == td.getLevel()) {
					tempData = td;// 获取对应的地雷塔参数
					break;
				}
			}
			break;
		}
		case 6: {
			for (TowerData td : cityTowerDataList) {
				if (towerLevel == td.getLevel()) {
					tempData = td;// 获取对应的城塔参数
					break;
				}
			}
			break;
		}
		default:
			break;
		}
		if (tempData != null) {
			// A new TowerData is built so the passive bonuses below change only the returned
			// object, never the parsed entry that later lookups read.
			towerData = new TowerData();
			towerData.setAttackFly(tempData.isAttackFly());
			towerData.setAttackRangeValue(tempData.getAttackRangeValue());
			towerData.setExplodeRangeValue(tempData.getExplodeRangeValue());
			towerData.setAttackSpeedValue(tempData.getAttackSpeedValue());
			towerData.setBuildPriceValue(tempData.getBuildPriceValue());
			towerData.setBuildWoodValue(tempData.getBuildWoodValue());
			towerData.setBuildPopulationValue(tempData
					.getBuildPopulationValue());
			towerData.setCurrFrameSpeedValue(tempData.getCurrFrameSpeedValue());
			towerData.setIntroduction(tempData.getIntroduction());
			towerData.setLevel(tempData.getLevel());
			towerData.setMaxAttackValue(tempData.getMaxAttackValue());
			towerData.setMinAttackValue(tempData.getMinAttackValue());
			towerData.setName(tempData.getName());
			towerData.setIntroduction(tempData.getIntroduction());
			// The skill list is taken over from the parsed entry as it is, with no bonus applied
			// to it.
			towerData.setSkillList(tempData.getSkillList());
			
			//弓塔
			//视野延伸技能
			if(towerType==0&&getPsSkillStudy()[0][1]){
				towerData.setAttackRangeValue(towerData.getAttackRangeValue()+25);
			}
			//精准射击
			if(towerType==0&&getPsSkillStudy()[0][3]){
				towerData.setAttackRangeValue(towerData.getAttackRangeValue()+25);
				
			}
			//魔法塔
			//视野延伸
			if(towerType==2&&getPsSkillStudy()[2][0]){
				towerData.setAttackRangeValue(towerData.getAttackRangeValue()+25);
				
			}
			//魔法强度
			if(towerType==2&&getPsSkillStudy()[2][3]){
				// The attack bonus adds 5 percent of the current value to both the minimum and the
				// maximum. For example, a max of 100 becomes 105.
				towerData.setMinAttackValue(towerData.getMinAttackValue()+towerData.getMinAttackValue()*5/100);
				towerData.setMaxAttackValue(towerData.getMaxAttackValue()+towerData.getMaxAttackValue()*5/100);
				
			}
			//炮塔
			//弹药强度
			if(towerType==3&&getPsSkillStudy()[3][0]){
				towerData.setMinAttackValue(towerData.getMinAttackValue()+towerData.getMinAttackValue()*5/100);
				towerData.setMaxAttackValue(towerData.getMaxAttackValue()+towerData.getMaxAttackValue()*5/100);
			}
			//视野延伸
			if(towerType==3&&getPsSkillStudy()[3][1]){
				towerData.setAttackRangeValue(towerData.getAttackRangeValue()+25);
			}
		}
		return towerData;
	}

	/**
	 * 得到怪物参数信息对象
	 * 
	 * @param type
	 *            *怪物的类型
	 * @return Actor对象
	 */
	public static ActorData getMonterData(int type) {
		// This is a linear search by type that returns the parsed object itself, not a copy as
		// getTowerData does. Changes a caller makes to it show up in later lookups. It returns
		// null when no entry has that type.
		for (ActorData ad : monterDataList) {
			if (type == ad.getType()) {
				return ad;
			}
		}
		return null;
	}

	/**
	 * 得到小兵参数信息对象
	 * 
	 * @param type
	 *            *小兵的类型
	 * @return Actor对象
	 */
	public static ActorData getSoldierData(int type) {
		// Same lookup rule as getMonterData, applied to the soldier list.
		for (ActorData ad : soldierDataList) {
			if (type == ad.getType()) {
				return ad;
			}
		}
		return null;
	}

	/**
	 * 得到故事对白信息
	 * 
	 * @param stageType
	 * 
	 * @return 对白片段集合
	 */
	public List<DialogueData.Segment> getDialogueDatas(int stageType) {
		// stageType is a position in the parsed list, not a field matched against the entries. A
		// value outside the list throws IndexOutOfBoundsException.
		return dialogueDatas.get(stageType).getSegments();

	}

	@Override
	protected void onResume() {
		// Nothing is restarted here. Music paused in onPause and a game switched to status 2 stay
		// that way until other code changes them.
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// 当界面在失去焦点的时候
		pauseWelcomeSound();
		// All three tracks are paused whenever the activity loses the foreground.
		pauseStageSound();
		pauseGameSound();
		// The status is only changed while the game view is the current screen. Status 1 moves to
		// 2, and any other status is left as it is.
		if (currentView == gameViewLayout && gameViewLayout != null) {
			if (gameViewLayout.gameView.getGameStatus() == 1)// 游戏状态在运行的时候，进入暂停状态
				gameViewLayout.gameView.setGameStatus(2);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// stopStageSound releases its player and nulls the reference, so the stage track cannot be
		// reused after destruction.
		stopWelcomeSound();
		stopStageSound();
		stopGameSound();
	}

	/**
	 * 播放关卡音乐
	 */
	public void playStageSound() {
		// Nothing plays unless the background-sound setting is on and a stage player has been
		// assigned.
		if (isGameBgSound()) {
			if (getStageSound() != null) {
				getStageSound().start();
			}
		}
	}

	/**
	 * 暂停关卡音乐
	 */
	public void pauseStageSound() {

		if (getStageSound() != null) {
			// The isPlaying check ensures pause is called only on a player that is actually
			// playing.
			if (getStageSound().isPlaying()) {
				getStageSound().pause();
			}
		}

	}

	/**
	 * 停止并释放关卡音乐
	 */
	public void stopStageSound() {

		if (getStageSound() != null) {
			getStageSound().stop();
			// A released MediaPlayer cannot be used again. Nulling the field makes playStageSound
			// and pauseStageSound skip it until setStageSound installs a new player.
			getStageSound().release();
			setStageSound(null);
		}

	}

	/***************** 游戏数据，在系统中存在 ****************************/
	/** 目标跳转到的关卡，需要有界面参数传给之后的逻辑 **/
	private int targetStage = 0;

	private int stageViewStage = 0;

	/** 当前界面 **/
	public View currentView = null;
	

	public int getTargetStage() {
		return targetStage;
	}

	public void setTargetStage(int targetStage) {
		this.targetStage = targetStage;
	}

	public int getStageViewStage() {
		return stageViewStage;
	}

	public void setStageViewStage(int stageViewStage) {
		this.stageViewStage = stageViewStage;
	}
	/********************* 界面解析配置 ************************* */
	private InputStream input;// inputstream对象，解析数据用
	private TowerSaxParseService towerSaxParseService;// 箭塔解析数据对象
	private ActorSaxParseService monterSaxParseService;// 怪物和小兵解析数据对象

	private DialogueDataSaxParseService dialogueDataSaxParseService;// DialogueData解析数据对象;

	/** 故事对白数据集合 **/
	private static List<DialogueData> dialogueDatas;

	/** 箭塔参数数据集合 **/
	private static List<TowerData> arrowTowerDataList;

	/** 兵塔参数数据集合 **/
	private static List<TowerData> soldierTowerDataList;
	
	
	/** 魔法塔参数数据集合 **/
	private static List<TowerData> magicTowerDataList;

	/** 炮塔参数数据集合 **/
	private static List<TowerData> gunTowerDataList;

	/** 冰塔参数数据集合 **/
	private static List<TowerData> bucketTowerDataList;

	/** 地雷塔参数数据集合 **/
	private static List<TowerData> minesTowerDataList;

	/** 城塔参数数据集合 **/
	private static List<TowerData> cityTowerDataList;

	/** 怪物参数数据集合 **/
	private static List<ActorData> monterDataList;

	/** 兵参数数据集合 **/
	private static List<ActorData> soldierDataList;

	int fromViewID;// 来源界面ID
	int targetViewID;// 目标界面id
	/**
	 * The Handler is created with the activity on the main thread, so every code below runs on the
	 * UI thread and may replace views. Codes 2 and 4 fall through to default and are ignored.
	 */
	public Handler myHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// Full-screen codes (0, 1, 3, 8 and 15) replace the content view and record it in
			// currentView. Back-key handling and the checks in codes 5 and 6 depend on that
			// record.
			case 0: {
				logoView = new LogoView(TribeTDActivity.this);
				setContentView(logoView);
				currentView = logoView;
			}
				break;
			
			case 1: {
				welcomeView = new WelcomeView(TribeTDActivity.this);
				setContentView(welcomeView);
				currentView = welcomeView;
			}
				break;

			case 3: {
				stageView = new StageView(TribeTDActivity.this);
				setContentView(stageView);
				currentView = stageView;
			}
				break;
			// The skill and achievement dialogs open only over the stage-selection screen. A
			// message arriving while another view is current is dropped.
			case 5: {
				// 如果当前界面是关卡选择界面,才装载技能选择界面
				if (currentView == stageView) {
					PsSkillView psSkillView = new PsSkillView(
							TribeTDActivity.this);
					psSkillView.show();
				}
			}
				break;
			case 6: {
				// 如果当前界面是关卡选择界面,才装载成就界面
				if (currentView == stageView) {
					AchievementView achievementView = new AchievementView(
							TribeTDActivity.this);
					achievementView.show();
				}
			}
				break;
			case 7: {
				// The ProgressView is the transition dialog between screens and receives the ids
				// stored by GotoView.
				progressView = new ProgressView(TribeTDActivity.this,
						fromViewID, targetViewID);
				progressView.show();
			}
				break;
			case 8: {
				// Stage and difficulty are read when the message is handled, so setCurrentStage
				// and setDifficulty must be called before posting 8.
				gameViewLayout = new GameViewLayout(TribeTDActivity.this,
						getCurrentStage(), getDifficulty());
				setContentView(gameViewLayout);
				currentView = gameViewLayout;
			}
				break;
			// Codes 9 to 12 use gameViewLayout, so they assume message 8 has already built the
			// game view.
			case 9:
				new WinView(gameViewLayout.gameView).show();
				break;
			case 10:
				new LoseView(gameViewLayout.gameView).show();
				break;
			case 11:
				new PauseView(gameViewLayout.gameView).show();
				break;
			case 12:
				new TowerUnLockTipView(gameViewLayout.gameView).show();
				break;
			case 13:
				// arg1 is passed through unchanged to the dialogue view.
				new GameDramaDialogueView(TribeTDActivity.this, msg.arg1)
						.show();
				break;
			case 14: {
				// 系统内置吐司
				String[] title = TribeTDActivity.this.getResources()
						.getStringArray(R.array.ac_title);//获取成就标题文字
				// arg1 selects the achievement title from the ac_title string array for the toast
				// text.
				Toast t = Toast.makeText(TribeTDActivity.this, "Access to\uff1a\u201c"
						+ title[msg.arg1] + "\u201dachievement", Toast.LENGTH_LONG);
				LinearLayout l = (LinearLayout) t.getView();
				ImageView image = new ImageView(TribeTDActivity.this);
				image.setImageResource(new int[] {
						R.drawable.acitem_icon00, R.drawable.acitem_icon01,
						R.drawable.acitem_icon02, R.drawable.acitem_icon03,
						R.drawable.acitem_icon04, R.drawable.acitem_icon05,
						R.drawable.acitem_icon06, R.drawable.acitem_icon07,
						R.drawable.acitem_icon08, R.drawable.acitem_icon09,
						R.drawable.acitem_icon10, R.drawable.acitem_icon11,
						R.drawable.acitem_icon12, R.drawable.acitem_icon13,
						R.drawable.acitem_icon14, R.drawable.acitem_icon15,
						R.drawable.acitem_icon16, R.drawable.acitem_icon17,
						R.drawable.acitem_icon18, R.drawable.acitem_icon19
				}[msg.arg1]);
				// Inserting at index 0 places the achievement icon before the toast's text.
				l.addView(image, 0);
				t.show();
			}
				break;
			case 15:
				teachView = new TeachView(TribeTDActivity.this);
				setContentView(teachView);
				currentView = teachView;
				break;
			default:
				break;
			}
		}
	};

	/** logo界面 **/
	LogoView logoView;
	/** 欢迎界面 **/
	WelcomeView welcomeView;
	/** 关卡选择界面 **/
	public StageView stageView;
	/** 过渡界面 **/
	ProgressView progressView;
	/** 游戏界面include包含游戏界面、菜单栏 界面、故事对白、提示等 **/
	GameViewLayout gameViewLayout;
	/**游戏教学view**/
	TeachView teachView;

	/** 是否是新游戏 **/
	private boolean isNewGame = true;
	/** 关卡背景音乐 **/
	MediaPlayer stageSound;
	/** 当前的关卡数 从0开始 **/
	private int currentStage = 0;

	/** 关卡难度 **/
	private int difficulty = 0;
	/** 12个关卡的星数 **/
	private int[] stageStars = new int[12];
	/** 12个关卡的挑战过关信息 **/
	private boolean[][] dareIsPass = new boolean[12][3];
	/** 成就点任务 */
	private int[] achievementPoint = new int[20];
	/** 被动技能学习状态 */
	private static boolean[][] psSkillStudy = new boolean[6][5];
	
	/** 各类塔是否升级到3级 **/
	private boolean[] towerBuildTo3 = new boolean[]{false,false,false,false,true,false};

	/** 注册用户名称 **/
	private String userName = null;

	/** 用现金币数量 **/
	private int gfQuan = 0;
	/** 游戏内部金币数量 **/
	private int gameGold = 0;
	/** 是否第一次启动游戏 **/
	private boolean isFristCreat = true;
	/** 新解锁的游戏关卡数 **/
	private int gameStageUnLockId = 1;
	/**购买技能点次数**/
	private int buySkillPoint = 0;
	/**通关速度技能统计**/
	private int clearSkillCount = 0;
	/**是否领取了新用户领奖礼包**/
	private boolean isGotGift = false;

	private String phoneDeviceID = null;//设备号
	private String phoneNum = null;//手机号码
	
	/**
	 * The live array is returned, so callers that write into it change the stored stars directly.
	 */
	public int[] getStageStars() {
		return stageStars;
	}

	public void setStageStars(int[] stageStars) {
		this.stageStars = stageStars;
	}

	/**
	 * The table is static because the static getTowerData reads it to apply passive bonuses.
	 */
	public static boolean[][] getPsSkillStudy() {
		return psSkillStudy;
	}

	public void setPsSkillStudy(boolean[][] psSkillStudy) {
		this.psSkillStudy = psSkillStudy;
	}

	public int[] getAchievementPoint() {
		return achievementPoint;
	}

	public void setAchievementPoint(int[] achievementPoint) {
		this.achievementPoint = achievementPoint;
	}
	/**达成某项成就**/
	public void doAchievementPoint(int achievementIndex) {
		String[] ids={"b0fea379c2937867",
				"001904958f615b27",
				"b1e95ef2f96449eb",
				"7946789dff65963a",
				"335891e69b342c7b",
				"b42c16cbf1d1c51e",
				"da0dca94e8b1cd31",
				"cfbe9d62aa73d58a",
				"07fdbe71c7107293",
				"1bd4980e230e51ff",
				"92bfe920ac25ce1a",
				"10288f465d1ac023",
				"139ffd96dfb7ae87",
				"2f375207404ab746",
				"86ed2aba0409e6f2",
				"b1ed9e60f60b4bbf",
				"e2398608d43a1f5c",
				"e6f6171a96033f0a",
				"954faa9c7f5da4bc \t",
				"db37fd4ccc0cd656"
				
		};
		// Each call counts one step down. When a counter reaches 0, the toast is shown once and
		// achievements are saved. Later calls find the value at 0 and do nothing. For example, a
		// start value of 3 fires on the third call. Intermediate decrements are not saved by this
		// method.
		if (getAchievementPoint()[achievementIndex] > 0) {
			getAchievementPoint()[achievementIndex]--;
			if (getAchievementPoint()[achievementIndex] == 0) {
				// The toast goes through the handler. arg1 indexes both the title array and the
				// 20-entry icon array, so achievementIndex must be in 0..19, matching achievementPoint.
				Message m = new Message();
				m.arg1 = achievementIndex;
				m.what = 14;
				myHandler.sendMessage(m);
				SaveUtil.saveAchievement(this);
			}
		}
	}

	/**
	 * The live array is returned, so writes by callers change the stored flags in place.
	 */
	public boolean[] getTowerBuildTo3() {
		return towerBuildTo3;
	}

	public void setTowerBuildTo3(boolean[] towerBuildTo3) {
		this.towerBuildTo3 = towerBuildTo3;
	}

	/**
	 * The rows are the 12 stages and the columns the 3 challenges per stage, matching doNewGame's
	 * reset loop.
	 */
	public boolean[][] getDareIsPass() {
		return dareIsPass;
	}

	public void setDareIsPass(boolean[][] dareIsPass) {
		this.dareIsPass = dareIsPass;
	}

	public int getDifficulty() {
		return difficulty;
	}

	public void setDifficulty(int difficulty) {
		this.difficulty = difficulty;
	}

	public boolean isNewGame() {
		return isNewGame;
	}

	public void setNewGame(boolean isNewGame) {
		this.isNewGame = isNewGame;
	}

	public MediaPlayer getStageSound() {
		return stageSound;
	}

	public void setStageSound(MediaPlayer stageSound) {
		this.stageSound = stageSound;
	}

	public int getCurrentStage() {
		return currentStage;
	}

	public void setCurrentStage(int currentStage) {
		this.currentStage = currentStage;
	}

	/**
	 * The value starts at 1 and is not reset by doNewGame.
	 */
	public int getGameStageUnLockId() {
		return gameStageUnLockId;
	}

	public void setGameStageUnLockId(int gameStageUnLockId) {
		this.gameStageUnLockId = gameStageUnLockId;
	}

	public String getPhoneDeviceID() {
		return phoneDeviceID;
	}

	public void setPhoneDeviceID(String phoneDeviceID) {
		this.phoneDeviceID = phoneDeviceID;
	}

	public String getPhoneNum() {
		return phoneNum;
	}

	public void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public int getGfQuan() {
		return gfQuan;
	}

	public void setGfQuan(int gfQuan) {
		this.gfQuan = gfQuan;
	}

	public int getBuySkillPoint() {
		return buySkillPoint;
	}

	public void setBuySkillPoint(int buySkillPoint) {
		this.buySkillPoint = buySkillPoint;
	}

	public int getGameGold() {
		return gameGold;
	}

	public void setGameGold(int gameGold) {
		this.gameGold = gameGold;
	}

	/**
	 * Other code sends messages through the field, so replacing it with setMyHandler redirects
	 * GotoView and doAchievementPoint to the new handler.
	 */
	public Handler getMyHandler() {
		return myHandler;
	}

	public void setMyHandler(Handler myHandler) {
		this.myHandler = myHandler;
	}

	public int getClearSkillCount() {
		return clearSkillCount;
	}

	public void setClearSkillCount(int clearSkillCount) {
		this.clearSkillCount = clearSkillCount;
	}

	/**
	 * @return the isGotGift
	 */
	public boolean isGotGift() {
		return isGotGift;
	}

	/**
	 * @param isGotGift the isGotGift to set
	 */
	public void setGotGift(boolean isGotGift) {
		this.isGotGift = isGotGift;
	}
	
	
}
