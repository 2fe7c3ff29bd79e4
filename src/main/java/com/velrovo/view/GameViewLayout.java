/*
 * Builds the in-battle screen by stacking three children in a FrameLayout: the GameView that plays
 * the stage, an inflated layout of buttons and panels, and a MsgDrawView overlay drawn on top.
 * Clicks pass through onClick, which sets the selected player skill or tower type, and through
 * per-panel listeners that showTowerMsg rebuilds each time it opens the panel for a tower or the
 * city. The constructor fills the static build, upgrade and skill cost tables once, and the panel,
 * checkBuild and the overlay all read them. A Handler repaints the overlay every 60 ms. Each
 * repaint re-enables build buttons by affordability and draws tooltips for held buttons. Money,
 * wood and population are read through GameView's static getters and changed through gameView's
 * setters.
 */
package com.velrovo.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velrovo.activity.tribetdactivity2.R;
import com.velrovo.activity.tribetdactivity2.TribeTDActivity;
import com.velrovo.control.self.WO_ConstantUtil;
import com.velrovo.control.system.WS_ImageButton;
import com.velrovo.data.BitmapManager;
import com.velrovo.data.ConstantUtil;
import com.velrovo.data.GameData;
import com.velrovo.data.GameIntoSkillButton;
import com.velrovo.data.MessageBox;
import com.velrovo.data.SaveUtil;
import com.velrovo.data.SkillData;
import com.velrovo.data.TowerButton;
import com.velrovo.data.TowerData;
import com.velrovo.data.TowerHighSkillButton;
import com.velrovo.model.monter.Monter;
import com.velrovo.model.soldier.Soldier;
import com.velrovo.model.tower.CityTower;
import com.velrovo.model.tower.Tower;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏地图层
 */
public class GameViewLayout extends FrameLayout implements View.OnClickListener, View.OnTouchListener {

	/**
	 * Hosting activity, used for sound playback, sound settings, achievement points and resources.
	 */
	TribeTDActivity father;
	/**
	 * 游戏画面
	 */
	public GameView gameView;
	/**
	 * Overlay added as the last child so it draws above the inflated controls; drawRunable
	 * invalidates it on a timer.
	 */
	private MsgDrawView msgDrawView;
	/**
	 * 游戏金钱
	 */
	public TextView moneyTextView = null;
	/**
	 * 游戏资源
	 */
	public TextView woodTextView = null;
	/**
	 * 游戏生命
	 */
	public TextView populationTextView = null;
	/**
	 * 游戏波数统计
	 */
	public TextView waveTextView = null;
	/**
	 * 游戏局内时间统计
	 */
	public TextView gameTimeTextMsg = null;
	/**
	 * 玩家技能按钮
	 */
	public List<GameIntoSkillButton> psSkillButtons = new ArrayList<GameIntoSkillButton>();
	/**
	 * Index into psSkillButtons of the selected player skill, or -1 for none; onClick sets -1
	 * whenever a click leaves no skill selected.
	 */
	private int selectSkillIndex = -1;

	/**
	 * Returns -1 when no player skill is selected.
	 */
	public int getSelectSkillIndex() {
		return selectSkillIndex;
	}

	public void setSelectSkillIndex(int selectSkillIndex) {
		this.selectSkillIndex = selectSkillIndex;
	}

	/**
	 * Six build buttons in fixed order; a button's list index is its tower type, used as the row
	 * of the cost tables and of BitmapManager.towerBitmaps.
	 */
	public List<TowerButton> towerButtons = new ArrayList<TowerButton>();
	/**
	 * Index into towerButtons of the chosen build type, or -1 for none.
	 */
	private int selectTowerIndex = -1;
	public int getSelectTowerIndex() {
		return selectTowerIndex;
	}

	/**
	 * Besides storing the index, hands GameView entry [type][0][0] of BitmapManager.towerBitmaps
	 * through setDrawTowerBitmap.
	 */
	public void setSelectTowerIndex(int selectTowerIndex) {
		this.selectTowerIndex = selectTowerIndex;
		// -1 would be an invalid array index, so the bitmap call is skipped and whatever bitmap
		// GameView last received is left in place.
		if(selectTowerIndex!=-1){
			gameView.setDrawTowerBitmap(BitmapManager.towerBitmaps[selectTowerIndex][0][0]);
		}
	}

	/**
	 * 显示选中防御塔的属性和操作
	 */
	public Tower selTower = null;
	/**
	 * 显示选中防御塔的层次
	 */
	public RelativeLayout towerMsgLayout = null;
	/**
	 * Child panels of towerMsgLayout; showTowerMsg makes one of them visible and hides the other,
	 * depending on whether the tower type is below 6.
	 */
	public RelativeLayout normalTowerMsgLayout = null;
	public RelativeLayout cityTowerMsgLayout = null;
	/**
	 * Finger position inside the panel, recorded on ACTION_DOWN and subtracted on each ACTION_MOVE
	 * so the panel keeps the same offset under the finger while dragged.
	 */
	int towerMsgLayoutTouchX = 0;
	int towerMsgLayoutTouchY = 0;
	/**
	 * 隐藏btn按钮
	 */
	public Button[] showBackButton = new Button[2];

	/**
	 * 防御塔名称
	 */
	public TextView towerTitle = null;
	/**
	 * 防御塔属性文本
	 */
	public TextView towerMessage = null;
	/**
	 * 升级按钮
	 */
	public WS_ImageButton updateButton = null;
	/**
	 * 出售按钮
	 */
	public WS_ImageButton sellButton = null;
	/**
	 * Branch upgrades offered at level 2: button 0 moves a tower to level 3 and button 1 to level
	 * 4, reading cost columns 3 and 4.
	 */
	public LinearLayout towerHighUpdateLayout = null;
	public WS_ImageButton[] towerHighUpdateButtons = new WS_ImageButton[2];
	/**
	 * Skill buttons shown at levels 3 and 4; the third one is visible only for type 1, whose rows
	 * in highSkillResId hold three icons.
	 */
	public LinearLayout towerHighSkillLayout = null;
	public TowerHighSkillButton[] towerHighSkillButtons = new TowerHighSkillButton[3];

	/**
	 * 都城名称
	 */
	public TextView cityTitle = null;
	/**
	 * 都城属性文本
	 */
	public TextView cityMessage = null;
	/**
	 * 都城升级按钮
	 */
	private WS_ImageButton cityUpdateButton[] = new WS_ImageButton[4];

	/**
	 * 降临按钮
	 */
	public WS_ImageButton newWaveButton = null;
	/**
	 * Pause, background-music and sound-effect toggles, all handled in onClick.
	 */
	WS_ImageButton pauseButton = null;
	WS_ImageButton mediaButton = null;
	WS_ImageButton soundButton = null;
	// 定时刷新信息绘制层
	public Handler drawHandler = new Handler();
	/**
	 * Invalidates the overlay and posts itself again 60 ms later, so one post from the constructor
	 * starts a repeating loop of about 16 repaints a second (1000 / 60).
	 */
	Runnable drawRunable = new Runnable() {
		@Override
		public void run() {
			msgDrawView.invalidate();
			drawHandler.postDelayed(drawRunable, 60);
		}
	};

	/**表示高级防御塔的图片id,第一位是类型，第二位是高级升级选项**/
	private int [][] highTowerResId = {
			{R.drawable.arrow_tower4_icon,R.drawable.arrow_tower5_icon},
			{R.drawable.soldier_tower4_icon,R.drawable.soldier_tower5_icon},
			{R.drawable.magic_tower4_icon,R.drawable.magic_tower5_icon},
			{R.drawable.gun_tower4_icon,R.drawable.gun_tower5_icon},
			{},
			{R.drawable.minus_tower4_icon,R.drawable.minus_tower5_icon},
	};
	
	/**表示高级技能图标id,第一位是类型，第二位是防御塔等级(3->0,4->1)，第三位是技能**/
	private int [][][] highSkillResId = {
			{
				{R.drawable.arrow_tower_skill_40,R.drawable.arrow_tower_skill_41},
				{R.drawable.arrow_tower_skill_50,R.drawable.arrow_tower_skill_51},
			},
			{
				{R.drawable.soldier_tower_skill_40,R.drawable.soldier_tower_skill_41,R.drawable.soldier_tower_skill_42,},
				{R.drawable.soldier_tower_skill_50,R.drawable.soldier_tower_skill_51,R.drawable.soldier_tower_skill_52,},
			},
			{
				{R.drawable.magic_tower_skill_40,R.drawable.magic_tower_skill_41,},
				{R.drawable.magic_tower_skill_50,R.drawable.magic_tower_skill_51,},
			},
			{
				{R.drawable.gun_tower_skill_40,R.drawable.gun_tower_skill_41,},
				{R.drawable.gun_tower_skill_50,R.drawable.gun_tower_skill_51,},
			},
			{},
			{
				{R.drawable.minus_tower_skill_40,R.drawable.minus_tower_skill_41,},
				{R.drawable.minus_tower_skill_50,R.drawable.minus_tower_skill_51,},
			},
	};
	
	/**建造防御塔的金钱**/
	public static int[][] towerBuildPrice = new int[6][5];

	/**建造防御塔的资源**/
	public static int[][] towerBuildWood = new int[6][5];
	
	/**建造防御塔的生命值**/
	public static int[][] towerBuildPopulation= new int[6][5];

	/**技能升级的金钱定义{类型,防御塔等级(3->0,4->1),技能，技能等级}**/
	public static int[][][][] skillBuildPrice=new int[6][2][3][3];
	
	/**
	 * 载入游戏视图布局文件
	 * 
	 * @param father
	 * @param currStage
	 *            当前关卡
	 * @param difficulty
	 *            游戏难度
	 */
	public GameViewLayout(TribeTDActivity father, final int currStage, int difficulty) {
		// Child order sets drawing order: GameView is added first and sits at the bottom, the
		// inflated controls go in the middle, and MsgDrawView goes on top.
		super(father);
		this.father = father;
		// GameView receives this layout as well as the stage and difficulty it is built for.
		gameView = new GameView(this, currStage, difficulty);
		addView(gameView);

		// 载入游戏布局
		LayoutInflater inflater = (LayoutInflater) father.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent, so the root's layout_ attributes are dropped; addView then
		// gives it FrameLayout's default match-parent size.
		final View gameLayout = inflater.inflate(R.layout.game_view_layout, null);
		addView(gameLayout);

		msgDrawView = new MsgDrawView(father);
		addView(msgDrawView);

		// 初始化显示控件
		{
			// findViewById on this FrameLayout searches its children, so these lookups only
			// succeed after the inflated layout has been added above.
			moneyTextView = (TextView) findViewById(R.id.gameMoneyText);
			moneyTextView.setText(GameView.getGameMoney()+"");
			woodTextView = (TextView) findViewById(R.id.gameWoodText);
			woodTextView.setText(GameView.getGameWood()+"");
			populationTextView = (TextView) findViewById(R.id.gameLifeText);
			// Shows used/total population: the total comes from getTempGamePopulation and the free
			// amount from getGamePopulation, which builds subtract from. With a total of 20 and 14
			// free, the text is "6/20".
			populationTextView.setText((GameView.getTempGamePopulation()-GameView.getGamePopulation())+"/" + GameView.getTempGamePopulation());
			waveTextView = (TextView) findViewById(R.id.gameWaveText);
			// Shown as current wave over wave count, e.g. "0/10".
			waveTextView.setText(gameView.getWaveNum()+"/"+gameView.getWaveCount());
			gameTimeTextMsg = (TextView) findViewById(R.id.gameWaveMsg);
			
			// Four player skill buttons; their list order gives the index checked against
			// GAME_PSSKILL_UNLOCK and stored in selectSkillIndex.
			psSkillButtons.add((GameIntoSkillButton) gameLayout.findViewById(R.id.gameIntoSkillButton_0));
			psSkillButtons.add((GameIntoSkillButton) gameLayout.findViewById(R.id.gameIntoSkillButton_1));
			psSkillButtons.add((GameIntoSkillButton) gameLayout.findViewById(R.id.gameIntoSkillButton_2));
			psSkillButtons.add((GameIntoSkillButton) gameLayout.findViewById(R.id.gameIntoSkillButton_3));
			for (GameIntoSkillButton psSkillButton : psSkillButtons) {
				psSkillButton.setOnClickListener(this);
			}
			
			//游戏图标顺序应该统一,顺序固定
			int [][] resId={
					{R.drawable.arrow_tower_button,R.drawable.arrow_tower_sel_button},
					{R.drawable.soldier_tower_button,R.drawable.soldier_tower_sel_button},
					{R.drawable.magic_tower_button,R.drawable.magic_tower_sel_button},
					{R.drawable.gun_tower_button,R.drawable.gun_tower_sel_button},
					{R.drawable.bucket_tower_button,R.drawable.bucket_tower_sel_button},
					{R.drawable.minus_tower_button,R.drawable.minus_tower_sel_button},
			};
			towerButtons.add((TowerButton) gameLayout.findViewById(R.id.towerButton_0));
			towerButtons.add((TowerButton) gameLayout.findViewById(R.id.towerButton_1));
			towerButtons.add((TowerButton) gameLayout.findViewById(R.id.towerButton_2));
			towerButtons.add((TowerButton) gameLayout.findViewById(R.id.towerButton_3));
			towerButtons.add((TowerButton) gameLayout.findViewById(R.id.towerButton_4));
			towerButtons.add((TowerButton) gameLayout.findViewById(R.id.towerButton_5));
			for (TowerButton towerButton : towerButtons) {
				// indexOf picks the icon row for each button, so row k of resId must describe the
				// tower type placed on towerButton_k.
				towerButton.setImage(resId[towerButtons.indexOf(towerButton)][0], resId[towerButtons.indexOf(towerButton)][1]);
				towerButton.setOnClickListener(this);
				// Every build button starts unlocked and enabled; after that, MsgDrawView enables
				// or disables each one on every repaint according to its level-0 cost.
				towerButton.setLock(false);
				towerButton.setEnabled(true);
			}
			// 侧边按钮解锁
			for (int i = 0; i < psSkillButtons.size(); i++) {
				// A slot unlocks once the current stage reaches its threshold: with a threshold of
				// 3, stages 3 and later unlock it. GAME_PSSKILL_UNLOCK needs an entry for each of
				// the four buttons.
				if (currStage >= GameData.GAME_PSSKILL_UNLOCK[i]) {
					psSkillButtons.get(i).setLock(false);
				} else {
					psSkillButtons.get(i).setLock(true);
				}
			}

			towerMsgLayout = (RelativeLayout) findViewById(R.id.towerMsgLayout);
			// Registering a listener marks the panel clickable. The touch listener set next
			// returns true, so the panel's events stop there and drive the drag in onTouch.
			towerMsgLayout.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
				}
			});
			towerMsgLayout.setOnTouchListener(this);
			normalTowerMsgLayout = ((RelativeLayout) findViewById(R.id.normalMsgLayout));
			cityTowerMsgLayout = ((RelativeLayout) findViewById(R.id.cityMsgLayout));

			for (int i = 0; i < showBackButton.length; i++) {
				// Slot 0 is the close button of the normal tower panel and slot 1 that of the city
				// panel; both do the same thing.
				showBackButton[i] = (Button) findViewById(i == 0 ? R.id.showBackButton : R.id.cityShowBackButton);
				showBackButton[i].setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						GameViewLayout.this.father.getGameSoundManager().playGameSound(0);
						// Keeps selTower but hides the panel. Because the tower is non-null,
						// showTowerMsg still runs checkBuild.
						showTowerMsg(selTower, false);
					}
				});
			}

			towerTitle = (TextView) findViewById(R.id.towerTitle);
			towerMessage = (TextView) findViewById(R.id.towerMessage);
			updateButton = (WS_ImageButton) findViewById(R.id.towerUpdateButton);
			sellButton = (WS_ImageButton) findViewById(R.id.towerSellButton);

			towerHighUpdateLayout = (LinearLayout) findViewById(R.id.towerHighUpdateLayout);
			towerHighUpdateButtons[0] = (WS_ImageButton) findViewById(R.id.towerHighUpdateButton_0);
			towerHighUpdateButtons[1] = (WS_ImageButton) findViewById(R.id.towerHighUpdateButton_1);
			towerHighSkillLayout = (LinearLayout) findViewById(R.id.towerHighSkillLayout);
			towerHighSkillButtons[0] = (TowerHighSkillButton) findViewById(R.id.towerHighSkillButton_0);
			towerHighSkillButtons[1] = (TowerHighSkillButton) findViewById(R.id.towerHighSkillButton_1);
			towerHighSkillButtons[2] = (TowerHighSkillButton) findViewById(R.id.towerHighSkillButton_2);

			cityTitle = (TextView) findViewById(R.id.cityTitle);
			cityMessage = (TextView) findViewById(R.id.cityMessage);
			cityUpdateButton[0] = (WS_ImageButton) findViewById(R.id.cityResourcesUpdateButton);
			cityUpdateButton[1] = (WS_ImageButton) findViewById(R.id.cityAttackUpdateButton);
			cityUpdateButton[2] = (WS_ImageButton) findViewById(R.id.cityRangeUpdateButton);
			cityUpdateButton[3] = (WS_ImageButton) findViewById(R.id.cityPopulationUpdateButton);
			// Fills the cost tables for six tower types and five levels. Columns 0 to 2 hold the
			// normal levels, and columns 3 and 4 the two branch upgrades read by the panel and
			// checkBuild. A null TowerData leaves that cell at 0.
			for(int i=0;i<towerBuildPrice.length;i++){
				for(int j=0;j<5;j++){
					TowerData towerData = TribeTDActivity.getTowerData(i, j);
					if(towerData!=null){
						towerBuildPrice[i][j]=towerData.getBuildPriceValue();
						towerBuildWood[i][j]=towerData.getBuildWoodValue();
						// 已学对应技能时降低10%
						if(i==2&&TribeTDActivity.getPsSkillStudy()[2][2]){
							towerBuildPrice[i][j]=towerBuildPrice[i][j]*9/10;
							towerBuildWood[i][j]=towerBuildWood[i][j]*9/10;
						}
						// 已学对应技能时降低10%
						if(i==3&&TribeTDActivity.getPsSkillStudy()[3][2]){
							towerBuildPrice[i][j]=towerBuildPrice[i][j]*9/10;
							towerBuildWood[i][j]=towerBuildWood[i][j]*9/10;
						}
						towerBuildPopulation[i][j]=towerData.getBuildPopulationValue();
					}
				}
				// k = 0 and 1 stand for tower levels 3 and 4 (hence k+3 in the lookup), l is the
				// skill slot and m is the skill's current level; the price in [i][k][l][m] is what
				// raising that skill from level m costs.
				for(int k=0;k<2;k++){
					for(int l=0;l<3;l++){
						for(int m=0;m<3;m++){
							SkillData skillData = TribeTDActivity.getTowerSkillData(i,k+3,l,m);
							if(skillData!=null){
								skillBuildPrice[i][k][l][m]=skillData.getUpGradePriceValue();
								// 已学对应技能时降低10%
								if(i==3&&TribeTDActivity.getPsSkillStudy()[3][3]){
									skillBuildPrice[i][k][l][m]=skillBuildPrice[i][k][l][m]*9/10;
								}
							}
						}
					}
				}
			}
			newWaveButton = (WS_ImageButton) findViewById(R.id.gameNewWaveButton);
			newWaveButton.setOnClickListener(this);
			// 设置背景音乐
			pauseButton = ((WS_ImageButton) findViewById(R.id.gamePauseButton));
			pauseButton.setOnClickListener(this);
			mediaButton = ((WS_ImageButton) findViewById(R.id.gameMediaButton));
			// The initial icons follow the saved settings held by the activity.
			mediaButton.setBackgroundResource(father.isGameBgSound() ? R.drawable.bg_sound_on
					: R.drawable.bg_sound_off);
			mediaButton.setOnClickListener(this);
			soundButton = ((WS_ImageButton) findViewById(R.id.gameSoundButton));
			soundButton.setBackgroundResource(father.isGameSound() ? R.drawable.game_sound_on
					: R.drawable.game_sound_off);
			soundButton.setOnClickListener(this);
		}

		// Starts the overlay repaint loop; drawRunable keeps reposting itself from here on.
		drawHandler.post(drawRunable);
	}

	@Override
	public void onClick(View v) {
		// Every click plays sound 0 and closes the tower panel before anything else, so pressing
		// any of these buttons dismisses an open panel. Both selection loops below then run for
		// every click, so pressing the wave, pause or sound buttons clears the skill and tower
		// selections too.
		father.getGameSoundManager().playGameSound(0);
		showTowerMsg(null,false);
		/** 侧边按钮监听 */
		boolean isSelSkill = false;
		for (GameIntoSkillButton psSkillButton : psSkillButtons) {
			// Locked or cooling buttons are skipped entirely, so their selected state is neither
			// toggled nor cleared by this click.
			if (psSkillButton.isLock() || psSkillButton.isCooling()) {
				continue;
			}
			if (v == psSkillButton) {
				// Toggles the button: a second tap on the same skill deselects it, isSelSkill
				// stays false and the index drops to -1.
				psSkillButton.setSelected(!psSkillButton.isSelected());
				if (psSkillButton.isSelected()) {
					gameView.setDetector(false);
					isSelSkill = true;
					setSelectSkillIndex(psSkillButtons.indexOf(psSkillButton));
				}
			} else {
				psSkillButton.setSelected(false);
			}
		}
		if(!isSelSkill){
			//没有选择技能
			setSelectSkillIndex(-1);
		}
		// 防御塔
		boolean isSelTower = false;
		// Same toggle for build buttons. A click hits at most one button, and the loop over the
		// other list deselects all of its buttons, so a skill and a tower type are never selected
		// together after a click.
		for (TowerButton towerButton : towerButtons) {
			if (towerButton.isLock()) {
				continue;
			}
			if (v == towerButton) {
				towerButton.setSelected(!towerButton.isSelected());
				if (towerButton.isSelected()) {
					gameView.setDetector(false);
					isSelTower = true;
					setSelectTowerIndex(towerButtons.indexOf(towerButton));
				}
			} else {
				towerButton.setSelected(false);
			}
		}
		if(!isSelTower){
			//没有选择防御塔
			setSelectTowerIndex(-1);
		}
	
		if (v == newWaveButton) {
			// Acts only when no wave is starting and one remains: at wave 10 of 10, 10 + 1 > 10
			// returns without changes.
			if (!gameView.isWaveStrating()) {
				if((gameView.getWaveNum()+1)>gameView.getWaveCount()){
					return;
				}
				father.doAchievementPoint(1);
				// advanceWaveCount counts the waves called this way; achievement 17 fires once
				// that count reaches the stage's wave count.
				gameView.advanceWaveCount++;
				if(gameView.advanceWaveCount >= gameView.getWaveCount()) {
					father.doAchievementPoint(17);
				}
				// Adds the current value of nextWaveCountdown to the money before advancing the
				// wave number and marking the wave as starting.
				gameView.setGameMoney(GameView.getGameMoney() + gameView.nextWaveCountdown);
				gameView.setWaveNum(gameView.getWaveNum()+1);
				gameView.setWaveStrating(true);
				father.getGameSoundManager().playGameSound(3);
				father.getGameSoundManager().playGameSound(2);

				// Clears the cooling state of skill slot 1 each time a wave is called this way.
				psSkillButtons.get(1).setCooling(false, 0);
			}
		} else {
			if (v == pauseButton) {
				System.out.println("+++++++++++++++++=");
				// Treats pause as the back key and passes a null KeyEvent, so the key handlers
				// reached from here receive null.
				onKeyDown(KeyEvent.KEYCODE_BACK, null);
			} else if (v == mediaButton) {
				// Flips the music flag, swaps the icon, saves the setting, then plays or pauses
				// the background music to match.
				father.setGameBgSound(!father.isGameBgSound());
				mediaButton.setBackgroundResource(father.isGameBgSound() ? R.drawable.bg_sound_on
						: R.drawable.bg_sound_off);
				SaveUtil.saveGameSound(father);// 重新保存声音
				if (father.isGameBgSound()) {
					father.playGameSound();
				} else {
					father.pauseGameSound();
				}
				SaveUtil.saveGameSound(father);
			} else if (v == soundButton) {
				father.setGameSound(!father.isGameSound());
				soundButton.setBackgroundResource(father.isGameSound() ? R.drawable.game_sound_on
						: R.drawable.game_sound_off);
				SaveUtil.saveGameSound(father);
			}
		}
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Drags the tower panel. event.getX/getY are relative to the panel, so adding the panel's
		// window position gives the finger's window position, and subtracting the offset recorded
		// on ACTION_DOWN gives the panel's new left and top. Example: panel at x 100, pressed at
		// local x 20, finger now at local x 50 gives a left margin of 100 + 50 - 20 = 130, a 30 px
		// move.
		int[] location=new int[2];
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			towerMsgLayout.getLocationInWindow(location);
			towerMsgLayoutTouchX = (int)event.getX();
			towerMsgLayoutTouchY = (int)event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			towerMsgLayout.getLocationInWindow(location);
			// Builds new params on each move, with a fixed width of 150 dp and a height of the
			// screen height.
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ConstantUtil.dip2px(father, 150.0f),
					WO_ConstantUtil.SCREEN_HEIGHT);
			layoutParams.setMargins((int)event.getX()+location[0] - towerMsgLayoutTouchX, (int)event.getY()+location[1] - towerMsgLayoutTouchY,
					0, 0);
			towerMsgLayout.setLayoutParams(layoutParams);
			break;
		}
		// Returning true consumes every event, so the panel's own click handling never runs.
		return true;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Forwards the key to GameView first, then returns the framework's default result.
		gameView.onKeyDown(keyCode, event);
		return super.onKeyDown(keyCode, event);
	}

	
	/**
	 * 显示防御塔布局
	 * */
	public void showTowerMsg(Tower tower, boolean isShow) {
		// Stores the tower for all panel listeners and overlay tooltips. A null tower only hides
		// the panel and skips checkBuild, which reads selTower. A non-null tower is shown when
		// isShow is true and hidden otherwise, and in both cases checkBuild runs.
		selTower = tower;

		// Upgrade listeners are dropped before the panel is rebuilt, so a listener created for an
		// earlier tower or level cannot fire; the show methods attach fresh ones where an upgrade
		// is allowed.
		updateButton.setOnClickListener(null);
		for (int i = 0; i < towerHighUpdateButtons.length; i++) {
			towerHighUpdateButtons[i].setOnClickListener(null);
		}

		if (selTower == null) {
			towerMsgLayout.setVisibility(View.GONE);
		} else {
			// 升级
			if (isShow) {
				towerMsgLayout.setVisibility(View.VISIBLE);
				TowerData towerData=TribeTDActivity.getTowerData(tower.getType(), tower.getLevel());
				// 类型6为都城
				if (selTower.getType() < 6) {
					normalTowerMsgLayout.setVisibility(View.VISIBLE);
					cityTowerMsgLayout.setVisibility(View.GONE);
					showNormalTowerMsg(towerData);
				} else {
					cityTowerMsgLayout.setVisibility(View.VISIBLE);
					normalTowerMsgLayout.setVisibility(View.GONE);
					showCityMsg();
				}
			} else {
				towerMsgLayout.setVisibility(View.GONE);
			}
			// checkBuild reads the button visibility left by the last display, so it runs after
			// the show methods have set it.
			checkBuild();
		}
	}

	/**
	 * Fills the city panel from gameView.cityTower rather than selTower. Each of the four upgrade
	 * buttons is enabled when money covers its current price, and gets a new listener on every
	 * call.
	 */
	private void showCityMsg() {
		// 录入都城描述
		CityTower cityTower = gameView.cityTower;
		cityTitle.setText(cityTower.getName());

		SpannableStringBuilder wholeString = new SpannableStringBuilder();
		// 加描述
		SpannableStringBuilder messageString = new SpannableStringBuilder(cityTower.getIntroduction());
		wholeString.append(messageString);
		wholeString.append("\n\n");
		// 加攻击力
		SpannableString updateAttackValueString = new SpannableString(getResources().getString(R.string.attackValue)
				+ cityTower.getMinAttackValue() + "-" + cityTower.getMaxAttackValue());

		updateAttackValueString.setSpan(new StyleSpan(Typeface.BOLD), 0, updateAttackValueString.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		// Colouring starts at index 3, leaving the first three label characters in the plain bold
		// style, so it assumes labels at least three characters long. The explode range labels
		// below use 5 for the same reason.
		updateAttackValueString.setSpan(new ForegroundColorSpan(-735183), 3, updateAttackValueString.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		wholeString.append(updateAttackValueString);
		wholeString.append("\n");
		// 加攻击范围
		SpannableString updateRangeValueString = new SpannableString(getResources().getString(R.string.attackRange)
				+ cityTower.getAttackRangeValue() + "m");
		updateRangeValueString.setSpan(new StyleSpan(Typeface.BOLD), 0, updateRangeValueString.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		updateRangeValueString.setSpan(new ForegroundColorSpan(-735183), 3, updateRangeValueString.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		wholeString.append(updateRangeValueString);
		wholeString.append("\n");

		cityMessage.setText(wholeString);
		for (int i = 0; i < cityUpdateButton.length; i++) {
			final int index = i;
			cityUpdateButton[i].setEnabled(GameView.getGameMoney() >= gameView.cityTower.skillUpdateMoney[i][0]);
			cityUpdateButton[i].setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					father.getGameSoundManager().playGameSound(0);
					// Row [index] holds the current price and a growth factor: a price of 100 with
					// factor 1.5 charges 100 and sets the next price to 150.0, then 225.0. Prices
					// are floats and the int cast truncates the charge, so 337.5 would charge 337.
					float updateMoney = gameView.cityTower.skillUpdateMoney[index][0];
					float updateTimes = gameView.cityTower.skillUpdateMoney[index][1];
					switch (index) {
					case 0:// 资源
						gameView.setGameMoney(GameView.getGameMoney() - (int) updateMoney);
						gameView.cityTower.skillUpdateMoney[index][0] = updateMoney * updateTimes;
						gameView.cityTower.skillLevel[index]++;
						break;
					case 1:// 攻击
						gameView.setGameMoney(GameView.getGameMoney() - (int) updateMoney);
						gameView.cityTower.skillUpdateMoney[index][0] = updateMoney * updateTimes;
						gameView.cityTower.skillLevel[index]++;
						// Raises both attack bounds by half of their value, truncated: 10 becomes
						// 15, then 15 becomes 22.
						gameView.cityTower.setMinAttackValue(gameView.cityTower.getMinAttackValue()
								+ (int) (gameView.cityTower.getMinAttackValue() * 0.5f));
						gameView.cityTower.setMaxAttackValue(gameView.cityTower.getMaxAttackValue()
								+ (int) (gameView.cityTower.getMaxAttackValue() * 0.5f));
						break;
					case 2:// 范围
						gameView.setGameMoney(GameView.getGameMoney() - (int) updateMoney);
						gameView.cityTower.skillUpdateMoney[index][0] = updateMoney * updateTimes;
						gameView.cityTower.skillLevel[index]++;
						// Each range upgrade adds a flat 20 to the city's attack range.
						gameView.cityTower.setAttackRangeValue(gameView.cityTower.getAttackRangeValue() + 20);
						break;
					case 3:// 人口
						gameView.setGameMoney(GameView.getGameMoney() - (int) updateMoney);
						gameView.cityTower.skillUpdateMoney[index][0] = updateMoney * updateTimes;
						gameView.cityTower.skillLevel[index]++;
						// Raises both the total and the free population by 5, so the used count in
						// the "used/total" display stays the same while the total grows.
						gameView.setTempGamePopulation(GameView.getTempGamePopulation() + 5);
						gameView.setGamePopulation(GameView.getGamePopulation() + 5);
						break;
					}
					// Rebuilds the panel text and listeners, and runs checkBuild against the new
					// prices.
					showTowerMsg(selTower, true);
				}
			});
		}
	}

	/**
	 * Title and introduction come from the TowerData for the tower's current level, while the
	 * combat figures come from the live selTower values.
	 */
	private void showNormalTowerMsg(TowerData towerData) {
		towerTitle.setText(towerData.getName());
		// 加内容
		SpannableStringBuilder wholeString = new SpannableStringBuilder();
		SpannableStringBuilder messageString = new SpannableStringBuilder(towerData.getIntroduction());
		wholeString.append(messageString);
		wholeString.append("\n\n");

		// Types 1 and 4 show no combat lines; type 5 shows explosion range in place of attack
		// speed.
		if (selTower.getType() != 1 && selTower.getType() != 4) {
			// 加攻击力
			SpannableString attackValueString = new SpannableString(getResources().getString(R.string.attackValue)
					+ selTower.getMinAttackValue() + "-" + selTower.getMaxAttackValue());
			attackValueString.setSpan(new StyleSpan(Typeface.BOLD), 0, attackValueString.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			attackValueString.setSpan(new ForegroundColorSpan(-735183), 3, attackValueString.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			wholeString.append(attackValueString);
			wholeString.append("\n");
			// 加攻击速度
			if (selTower.getType() != 5) {
				SpannableString attackSpeedValueString = new SpannableString(getResources().getString(R.string.attackSpeed)
						+ (selTower.getAttackSpeedValue() / 1000f) + "s");
				attackSpeedValueString.setSpan(new StyleSpan(Typeface.BOLD), 0, attackSpeedValueString.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				attackSpeedValueString.setSpan(new ForegroundColorSpan(-735183), 3, attackSpeedValueString.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				wholeString.append(attackSpeedValueString);
				wholeString.append("\n");
			} else {
				// 加爆炸范围
				SpannableString explodeRangeValueString = new SpannableString(getResources().getString(R.string.explodeRange)
						+ selTower.getExplodeRangeValue() + "m");
				explodeRangeValueString.setSpan(new StyleSpan(Typeface.BOLD), 0, explodeRangeValueString.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				explodeRangeValueString.setSpan(new ForegroundColorSpan(-735183), 5, explodeRangeValueString.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				wholeString.append(explodeRangeValueString);
				wholeString.append("\n");
			}
			// 加攻击范围
			SpannableString attackRangeValueString = new SpannableString(getResources().getString(R.string.attackRange)
					+ selTower.getAttackRangeValue() + "m");
			attackRangeValueString.setSpan(new StyleSpan(Typeface.BOLD), 0, attackRangeValueString.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			attackRangeValueString.setSpan(new ForegroundColorSpan(-735183), 3, attackRangeValueString.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			wholeString.append(attackRangeValueString);
		}
		// Cost lines appear only at levels 0 and 1, only when the stage's grade cap in
		// GameData.TOWER_GRADE is above the current level, and never for type 4. The costs come
		// from the next column, so a level 1 tower shows column 2.
		if (selTower.getLevel() < 2 && GameData.TOWER_GRADE[gameView.getCurrStage()][selTower.getType()] > selTower.getLevel() && selTower.getType() != 4) {
			wholeString.append("\n\n");
			// 加升级条件
			SpannableString updateConditionValueString = new SpannableString(
					getResources().getString(R.string.updateConditions));
			updateConditionValueString.setSpan(new StyleSpan(Typeface.BOLD), 0, updateConditionValueString.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			wholeString.append(updateConditionValueString);
			wholeString.append("\n");
			// 加费用
			SpannableString priceValueString = new SpannableString(getResources().getString(R.string.gold)
					+ towerBuildPrice[selTower.getType()][selTower.getLevel() + 1]);
			priceValueString.setSpan(new StyleSpan(Typeface.BOLD), 0, priceValueString.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			priceValueString.setSpan(new ForegroundColorSpan(-735183), 3, priceValueString.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			wholeString.append(priceValueString);
			wholeString.append("\n");
			// 木资源消耗
			SpannableString woodValueString = new SpannableString(getResources().getString(R.string.wood)
					+ towerBuildWood[selTower.getType()][selTower.getLevel() + 1]);
			woodValueString.setSpan(new StyleSpan(Typeface.BOLD), 0, woodValueString.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			woodValueString.setSpan(new ForegroundColorSpan(-735183), 3, woodValueString.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			wholeString.append(woodValueString);
			wholeString.append("\n");
			// 生命消耗
			SpannableString populationValueString = new SpannableString(getResources().getString(R.string.population)
					+ towerBuildPopulation[selTower.getType()][selTower.getLevel() + 1]);
			populationValueString.setSpan(new StyleSpan(Typeface.BOLD), 0, populationValueString.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			populationValueString.setSpan(new ForegroundColorSpan(-735183), 3, populationValueString.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			wholeString.append(populationValueString);
		}
		towerMessage.setText(wholeString);
		// 升级按钮显示
		if (selTower.getLevel() < 2 && selTower.getType() != 4) {
			updateButton.setVisibility(View.VISIBLE);
			if (GameData.TOWER_GRADE[gameView.getCurrStage()][selTower.getType()] <= selTower.getLevel()) {
				// 未解锁，锁定按钮
				updateButton.setLockImgResId(R.drawable.lock);
				updateButton.setLock(true);
				updateButton.setOnClickListener(null);
			} else {
				// 升级按钮监听
				updateButton.setBackgroundResource(R.drawable.upgrade_button);
				updateButton.setLock(false);
				updateButton.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						father.getGameSoundManager().playGameSound(0);

						// The cost is read at click time from the tower's current level, which
						// matches the figures shown because the panel is rebuilt after each
						// change.
						int buildMoney = towerBuildPrice[selTower.getType()][selTower.getLevel() + 1];
						gameView.setGameMoney(GameView.getGameMoney() - buildMoney);// 升级金钱
						// The running totals recorded on the tower are what the sell refund is
						// later computed from.
						selTower.addWholeBuildMoney(buildMoney);// 记录升级金钱
						
						int buildWood = towerBuildWood[selTower.getType()][selTower.getLevel() + 1];
						gameView.setGameWood(GameView.getGameWood() - buildWood);// 升级资源
						selTower.addWholeBuildWood(buildWood);// 记录升级资源

						int buildPopulation = towerBuildPopulation[selTower.getType()][selTower.getLevel() + 1];
						gameView.setGamePopulation(GameView.getGamePopulation() - buildPopulation);// 升级人口
						selTower.addWholeBuildPopulation(buildPopulation);// 记录升级人口
						
						// After the level rises, the refresh rebuilds the panel for the new level;
						// at level 2 the normal button hides and the branch buttons appear.
						selTower.setLevel(selTower.getLevel() + 1);
						showTowerMsg(selTower, true);
					}
				});
			}
		} else {
			updateButton.setVisibility(View.GONE);
		}
		// 高级升级按钮显示
		if (selTower.getLevel() == 2) {
			towerHighUpdateLayout.setVisibility(View.VISIBLE);
			for (int i = 0; i < towerHighUpdateButtons.length; i++) {
				final int index = i;
				if (GameData.TOWER_GRADE[gameView.getCurrStage()][selTower.getType()] <= selTower.getLevel() + index) {
					// 未解锁，锁定按钮
					towerHighUpdateButtons[i].setLockImgResId(R.drawable.lock);
					towerHighUpdateButtons[i].setLock(true);
					towerHighUpdateButtons[i].setOnClickListener(null);
				} else {
					// 升级按钮监听
					towerHighUpdateButtons[i].setLock(false);
					towerHighUpdateButtons[i].setBackgroundResource(highTowerResId[selTower.getType()][i]);
					towerHighUpdateButtons[i].setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							father.getGameSoundManager().playGameSound(0);
							int buildMoney = towerBuildPrice[selTower.getType()][index + 3];
							gameView.setGameMoney(GameView.getGameMoney() - buildMoney);// 升级金钱
							selTower.addWholeBuildMoney(buildMoney);// 记录升级金钱
							
							int buildWood = towerBuildWood[selTower.getType()][index + 3];
							gameView.setGameWood(GameView.getGameWood() - buildWood);// 升级资源
							selTower.addWholeBuildWood(buildWood);// 记录升级资源
							
							int buildPopulation = towerBuildPopulation[selTower.getType()][index + 3];
							gameView.setGamePopulation(GameView.getGamePopulation() - buildPopulation);// 升级人口
							selTower.addWholeBuildPopulation(buildPopulation);// 记录升级人口
							
							// The two branches are alternatives from level 2. Once either is
							// taken, the level is above 2, so the branch row hides on refresh and
							// the skill row shows.
							if (index == 0) {
								selTower.setLevel(3);
							} else {
								selTower.setLevel(4);
							}
							showTowerMsg(selTower, true);
						}
					});
				}
			}
		} else {
			towerHighUpdateLayout.setVisibility(View.GONE);
		}
		// 高级技能显示
		if (selTower.getLevel() > 2) {
			towerHighSkillLayout.setVisibility(View.VISIBLE);
			for (int i = 0; i < 3; i++) {
				final int index = i;
				if(selTower.getType()!=1){
					// Sets the third button's visibility before the icon is chosen, so that only
					// types with three skills get a third icon.
					towerHighSkillButtons[2].setVisibility(View.GONE);
				}else{
					towerHighSkillButtons[2].setVisibility(View.VISIBLE);
				}
				if(towerHighSkillButtons[i].getVisibility()==View.VISIBLE){
					towerHighSkillButtons[i].getImg().setBackgroundResource(highSkillResId[selTower.getType()][selTower.getLevel()==3?0:1][i]);
				}
				// The button mirrors selTower.skillLevel[i], which keeps the value between panel
				// rebuilds.
				towerHighSkillButtons[i].setLevel(selTower.skillLevel[i]);
				towerHighSkillButtons[i].setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						father.getGameSoundManager().playGameSound(0);
						// Skills stop at level 3. The price is read with the current level as last
						// index: raising from level 0 charges [..][0], and from level 2 charges
						// [..][2].
						if (((TowerHighSkillButton)v).getLevel() < 3) {
							int buildMoney = skillBuildPrice[selTower.getType()][selTower.getLevel()==3?0:1][index][((TowerHighSkillButton)v).getLevel()];
							gameView.setGameMoney(GameView.getGameMoney() - buildMoney);// 升级金钱
							selTower.addWholeBuildMoney(buildMoney);// 记录升级金钱
							((TowerHighSkillButton)v).setLevel(((TowerHighSkillButton)v).getLevel()+1);
							selTower.skillLevel[index]=((TowerHighSkillButton)v).getLevel();
						}
						// Refreshes the panel even when the skill is already at level 3 and
						// nothing was bought.
						showTowerMsg(selTower, true);
					}
				});
			}
		} else {
			towerHighSkillLayout.setVisibility(View.GONE);
		}

		// 出售
		sellButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				father.getGameSoundManager().playGameSound(0);
				father.doAchievementPoint(18);
				// Achievement 18 fires on every sale, and achievement 19 once the sale count
				// reaches 5.
				gameView.sellTowerCount++;
				if(gameView.sellTowerCount >= 5) {
					father.doAchievementPoint(19);
				}
				
				int returnMoney = (int) (selTower.getWholeBuildMoney() * 0.7f);// 返回金钱
				int returnWood = (int) (selTower.getWholeBuildWood() * 0.7f);// 返回资源
				if(selTower.getType()==0 && TribeTDActivity.getPsSkillStudy()[0][0]){
					returnMoney = (int) (selTower.getWholeBuildMoney() * 0.9f);// 返回金钱
					returnWood = (int) (selTower.getWholeBuildWood() * 0.9f);// 返回资源
				}
				
				gameView.setGameMoney(GameView.getGameMoney() + returnMoney);
				gameView.setGameWood(GameView.getGameWood() + returnWood);
				gameView.setGamePopulation(GameView.getGamePopulation() + selTower.getWholeBuildPopulation());
				// 释放该位置
				gameView.currNotIn[selTower.getRow()][selTower.getCol()] = 0;
				// 停止动画
				selTower.stopAnimation();
				// 移除
				gameView.getTowers().remove(selTower);
				// Clears selTower and hides the panel, so nothing later reads the removed tower
				// from here.
				showTowerMsg(null, false);
			}
		});
	}

	// 检测塔升级钱够否
	public void checkBuild() {
		// Only enables or disables buttons, using the visibility set by the last show call;
		// callers must have a non-null selTower.
		int gameMoney = GameView.getGameMoney();
		int gameWood = GameView.getGameWood();
		int gamePopulation = GameView.getGamePopulation();

		if (selTower.getType() < 6) {// 检测升级钱够否
			if (updateButton.getVisibility() == View.VISIBLE) {// 普通升级
				// The normal upgrade needs money, wood and population all at least the next
				// level's cost.
				if(gameMoney >= towerBuildPrice[selTower.getType()][selTower.getLevel() + 1] 
						&& gameWood >= towerBuildWood[selTower.getType()][selTower.getLevel() + 1]
						&& gamePopulation >= towerBuildPopulation[selTower.getType()][selTower.getLevel() + 1]){
					updateButton.setEnabled(true);
				}else{
					updateButton.setEnabled(false);
				}
			}
			for (int i = 0; i < towerHighUpdateButtons.length; i++) {
				// Branch buttons are compared with cost columns 3 and 4, the same columns their
				// click listeners charge.
				if (towerHighUpdateButtons[i].getVisibility() == View.VISIBLE) {// 高级升级
					if(gameMoney >= towerBuildPrice[selTower.getType()][i + 3] 
							&& gameWood >= towerBuildWood[selTower.getType()][i + 3]
							&& gamePopulation >= towerBuildPopulation[selTower.getType()][i + 3]){
						towerHighUpdateButtons[i].setEnabled(true);
					}else{
						towerHighUpdateButtons[i].setEnabled(false);
					}
				}
			}
			for (int i = 0; i < towerHighSkillButtons.length; i++) {
				// Skills at level 3 are skipped, which keeps the last index of skillBuildPrice
				// within its three entries.
				if (towerHighSkillButtons[i].getVisibility() == View.VISIBLE && towerHighSkillButtons[i].getLevel()<3) {// 高级技能
					if(gameMoney >= skillBuildPrice[selTower.getType()][selTower.getLevel()==3?0:1][i][towerHighSkillButtons[i].getLevel()]){
						towerHighSkillButtons[i].setEnabled(true);
					}else{
						towerHighSkillButtons[i].setEnabled(false);
					}
				}
			}
		} else {
			// City upgrades cost only money, compared with each button's current float price.
			for (int i = 0; i < cityUpdateButton.length; i++) {
				if (GameView.getGameMoney() >= gameView.cityTower.skillUpdateMoney[i][0]) {
					cityUpdateButton[i].setEnabled(true);
				} else {
					cityUpdateButton[i].setEnabled(false);
				}
			}
		}
	}

	/**
	 * Overlay repainted by drawRunable. On each repaint it sets build buttons by affordability,
	 * draws attribute boxes for monsters and soldiers, and draws a tooltip for any held button,
	 * all on a canvas scaled by PRO_MATRIX_SCALE.
	 */
	class MsgDrawView extends View {
		private Paint paint = new Paint();

		public MsgDrawView(Context context) {
			super(context);
		}

		@Override
		public void onDraw(Canvas canvas) {
			super.onDraw(canvas);
			canvas.save();
			// Scales about the origin so drawing in unscaled coordinates lines up with the scaled
			// game; the save at the start pairs with the restore at the end.
			canvas.scale(TribeTDActivity.PRO_MATRIX_SCALE, TribeTDActivity.PRO_MATRIX_SCALE, 0, 0);
			// 防御塔按钮是否可用
			for (int i = 0; i < towerButtons.size(); i++) {
				// Compares with each type's level-0 cost on every repaint, so build buttons follow
				// the resources without being updated anywhere else.
				if (GameView.getGameMoney() >= towerBuildPrice[i][0] 
						&& GameView.getGameWood() >= towerBuildWood[i][0]
						&& GameView.getGamePopulation() >= towerBuildPopulation[i][0]) {
					towerButtons.get(i).setEnabled(true);
				} else {
					towerButtons.get(i).setEnabled(false);
				}
			}

			// 选中的怪物和士兵的属性面板；战斗结束后其图片已回收，不再绘制
			if (gameView.isResumeDrawThread()) {
				for (Monter monter : gameView.getMonters()) {
					monter.drawAttrBox(canvas, paint);
				}
				for (Soldier soldier : gameView.getSoldiers()) {
					soldier.drawAttrBox(canvas, paint);
				}
			}
			// 侧边按钮显示
			for (int i = 0; i < psSkillButtons.size(); i++) {
				// Build and skill buttons draw their own tooltips while pressed, given their slot
				// index.
				if (psSkillButtons.get(i).isDown()) {
					psSkillButtons.get(i).showMsg(canvas, i);
				}
			}
			// 防御塔按钮显示
			for (int i = 0; i < towerButtons.size(); i++) {
				if (towerButtons.get(i).isDown()) {
					towerButtons.get(i).showMsg(canvas, i);
				}
			}

			// 显示防御塔升级消息
			if (updateButton.isDown() || towerHighUpdateButtons[0].isDown() || towerHighUpdateButtons[1].isDown()) {
				int type = selTower.getType();
				int level = 0;
				if (updateButton.isDown()) {
					level = selTower.getLevel() + 1;
				} else if (towerHighUpdateButtons[0].isDown()) {
					level = 3;
				} else if (towerHighUpdateButtons[1].isDown()) {
					level = 4;
				}
				TowerData towerData=TribeTDActivity.getTowerData(type,level);
				// With no data for the target level, the method returns here and the later
				// tooltips are not drawn this frame.
				if(towerData==null){
					return ;
				}
				SpannableStringBuilder wholeString = new SpannableStringBuilder();
				// 加标题
				SpannableStringBuilder titleString = new SpannableStringBuilder(towerData.getName());
				titleString.setSpan(new StyleSpan(Typeface.BOLD), 0, titleString.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				titleString.setSpan(new AbsoluteSizeSpan(20), 0, titleString.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				wholeString.append(titleString);

				wholeString.append("\n\n");
				// 加内容
				SpannableStringBuilder messageString = new SpannableStringBuilder(towerData.getIntroduction());
				wholeString.append(messageString);

				wholeString.append("\n\n");

				if (selTower.getType() != 1 && selTower.getType() != 4) {
					// 加攻击力
					SpannableString attackValueString = new SpannableString(getResources().getString(
							R.string.attackValue)
							+ towerData.getMinAttackValue() + "-" + towerData.getMaxAttackValue());
					attackValueString.setSpan(new StyleSpan(Typeface.BOLD), 0, attackValueString.length(),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					attackValueString.setSpan(new ForegroundColorSpan(-735183), 3, attackValueString.length(),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					wholeString.append(attackValueString);
					wholeString.append("\n");
					// 加攻击速度
					if (selTower.getType() != 5) {
						SpannableString attackSpeedValueString = new SpannableString(getResources().getString(
								R.string.attackSpeed)
								+ (towerData.getAttackSpeedValue() / 1000f) + "s");
						attackSpeedValueString.setSpan(new StyleSpan(Typeface.BOLD), 0,
								attackSpeedValueString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						attackSpeedValueString.setSpan(new ForegroundColorSpan(-735183), 3,
								attackSpeedValueString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						wholeString.append(attackSpeedValueString);
						wholeString.append("\n");
					} else {
						// 加爆炸范围
						SpannableString explodeRangeValueString = new SpannableString(getResources().getString(
								R.string.explodeRange)
								+ towerData.getExplodeRangeValue() + "m");
						explodeRangeValueString.setSpan(new StyleSpan(Typeface.BOLD), 0,
								explodeRangeValueString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						explodeRangeValueString.setSpan(new ForegroundColorSpan(-735183), 5,
								explodeRangeValueString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						wholeString.append(explodeRangeValueString);
						wholeString.append("\n");
					}
					// 加攻击范围
					SpannableString attackRangeValueString = new SpannableString(getResources().getString(
							R.string.attackRange)
							+ towerData.getAttackRangeValue() + "m");
					attackRangeValueString.setSpan(new StyleSpan(Typeface.BOLD), 0, attackRangeValueString.length(),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					attackRangeValueString.setSpan(new ForegroundColorSpan(-735183), 3, attackRangeValueString.length(),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					wholeString.append(attackRangeValueString);
				}
				wholeString.append("\n\n");
				// 加升级条件
				SpannableString updateConditionValueString = new SpannableString(
						getResources().getString(R.string.updateConditions));
				updateConditionValueString.setSpan(new StyleSpan(Typeface.BOLD), 0, updateConditionValueString.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				wholeString.append(updateConditionValueString);
				wholeString.append("\n");
				// 加费用
				SpannableString priceValueString = new SpannableString(getResources().getString(R.string.gold)
						+ towerBuildPrice[type][level]);
				priceValueString.setSpan(new StyleSpan(Typeface.BOLD), 0, priceValueString.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				priceValueString.setSpan(new ForegroundColorSpan(-735183), 3, priceValueString.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				wholeString.append(priceValueString);
				wholeString.append("\n");
				// 木资源消耗
				SpannableString woodValueString = new SpannableString(getResources().getString(R.string.wood)
						+ towerBuildWood[type][level]);
				woodValueString.setSpan(new StyleSpan(Typeface.BOLD), 0, woodValueString.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				woodValueString.setSpan(new ForegroundColorSpan(-735183), 3, woodValueString.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				wholeString.append(woodValueString);
				wholeString.append("\n");
				// 生命消耗
				SpannableString populationValueString = new SpannableString(getResources().getString(R.string.population)
						+ towerBuildPopulation[type][level]);
				populationValueString.setSpan(new StyleSpan(Typeface.BOLD), 0, populationValueString.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				populationValueString.setSpan(new ForegroundColorSpan(-735183), 3, populationValueString.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				wholeString.append(populationValueString);
				MessageBox layout = new MessageBox(wholeString);
				int[] location = new int[2];
				updateButton.getLocationInWindow(location);
				// The box is anchored at the centre of updateButton in window coordinates, and
				// MessageBox.draw also receives the scale factor.
				float drawX = (location[0]+updateButton.getWidth()/2);
				float drawY = (location[1]+updateButton.getHeight()/2);
				layout.draw(canvas, drawX, drawY, TribeTDActivity.PRO_MATRIX_SCALE, null);
			}

			// 显示防御塔技能消息
			for (int i = 0; i < towerHighSkillButtons.length; i++) {
				// Skill buttons decide for themselves when to show a tooltip, and receive the
				// tower and that skill's current level.
				if (towerHighSkillButtons[i].isShowMsg()) {
					towerHighSkillButtons[i].showMsg(canvas, selTower, i,selTower.skillLevel[i]);
				}
			}
			// 显示防御塔出售消息
			if (sellButton.isDown()) {
				// Repeats the refund rule of the sell listener, so the preview shows exactly what
				// a sale would return; the percentage fills the sellMessage format string.
				int returnPercentage=70;
				int returnMoney = (int) (selTower.getWholeBuildMoney() * 0.7f);// 返回金钱
				int returnWood = (int) (selTower.getWholeBuildWood() * 0.7f);// 返回木资源
				if(selTower.getType()==0 && TribeTDActivity.getPsSkillStudy()[0][0]){
					returnMoney = (int) (selTower.getWholeBuildMoney() * 0.9f);// 返回金钱
					returnWood = (int) (selTower.getWholeBuildWood() * 0.9f);// 返回木资源
					returnPercentage=90;
				}
				SpannableStringBuilder wholeString = new SpannableStringBuilder();
				// 加标题
				SpannableStringBuilder messageString = new SpannableStringBuilder(father.getResources().getString(
						R.string.sellTitle));
				messageString.setSpan(new StyleSpan(Typeface.BOLD), 0, messageString.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				messageString.setSpan(new AbsoluteSizeSpan(20), 0, messageString.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				wholeString.append(messageString);

				wholeString.append("\n\n");
				messageString = new SpannableStringBuilder(father.getResources().getString(R.string.sellMessage,returnPercentage));
				wholeString.append(messageString);
				wholeString.append("\n");
				// 加金钱
				SpannableString priceValueString = new SpannableString(getResources().getString(R.string.gold)
						+ returnMoney);
				priceValueString.setSpan(new StyleSpan(Typeface.BOLD), 0, priceValueString.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				priceValueString.setSpan(new ForegroundColorSpan(-735183), 3, priceValueString.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				wholeString.append(priceValueString);
				wholeString.append("\n");
				// 加资源
				SpannableString woodValueString = new SpannableString(getResources().getString(R.string.wood)
						+ returnWood);
				woodValueString.setSpan(new StyleSpan(Typeface.BOLD), 0, woodValueString.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				woodValueString.setSpan(new ForegroundColorSpan(-735183), 3, woodValueString.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				wholeString.append(woodValueString);
				wholeString.append("\n");
				// 消耗人口
				SpannableString populationValueString = new SpannableString(getResources().getString(R.string.population)
						+ selTower.getWholeBuildPopulation());
				populationValueString.setSpan(new StyleSpan(Typeface.BOLD), 0, populationValueString.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				populationValueString.setSpan(new ForegroundColorSpan(-735183), 3, populationValueString.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				wholeString.append(populationValueString);
				MessageBox layout = new MessageBox(wholeString);
				int[] location = new int[2];
				sellButton.getLocationInWindow(location);
				float drawX = (location[0]+sellButton.getWidth()/2);
				float drawY = (location[1]+sellButton.getHeight()/2);
				layout.draw(canvas, drawX, drawY, TribeTDActivity.PRO_MATRIX_SCALE, null);
			}

			// 显示都城升级详情
			for (int i = 0; i < cityUpdateButton.length; i++) {
				if (cityUpdateButton[i].isDown()) {
					SpannableStringBuilder wholeString = new SpannableStringBuilder();
					// 加标题
					SpannableStringBuilder titleString = new SpannableStringBuilder(
							getResources().getStringArray(R.array.city_tower_skill_title)[i]);
					titleString.setSpan(new StyleSpan(Typeface.BOLD), 0, titleString.length(),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					titleString.setSpan(new AbsoluteSizeSpan(20), 0, titleString.length(),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					wholeString.append(titleString);

					wholeString.append("\n\n");
					// 加内容
					SpannableStringBuilder messageString = new SpannableStringBuilder(
							getResources().getStringArray(R.array.city_tower_skill_message)[i]);
					wholeString.append(messageString);

					wholeString.append("\n\n");
					// 加升级条件
					SpannableString updateConditionValueString = new SpannableString(
							getResources().getString(R.string.updateConditions));
					updateConditionValueString.setSpan(new StyleSpan(Typeface.BOLD), 0,
							updateConditionValueString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					wholeString.append(updateConditionValueString);
					wholeString.append("\n");
					// 加费用
					SpannableString priceValueString = new SpannableString(getResources().getString(R.string.gold)
							+ gameView.cityTower.skillUpdateMoney[i][0]);
					priceValueString.setSpan(new StyleSpan(Typeface.BOLD), 0, priceValueString.length(),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					priceValueString.setSpan(new ForegroundColorSpan(-735183), 3, priceValueString.length(),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					wholeString.append(priceValueString);
					wholeString.append("\n");

					MessageBox layout = new MessageBox(wholeString);
					int[] location = new int[2];
					cityUpdateButton[i].getLocationInWindow(location);
					float drawX = (location[0]+cityUpdateButton[i].getWidth()/2);
					float drawY = (location[1]+cityUpdateButton[i].getHeight()/2);
					layout.draw(canvas, drawX, drawY, TribeTDActivity.PRO_MATRIX_SCALE, null);
				}
			}
			// Undoes the scale applied at the start of onDraw.
			canvas.restore();
		}

	}
}
