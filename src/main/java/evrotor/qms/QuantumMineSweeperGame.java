/*
 * Runs the quantum minesweeper game screen: it loads the saved difficulty, shows a startup dialog,
 * and for each new game builds a QuantumData instance, a main board, a set of superposition boards
 * and hidden solution boards from level parameters read from string resources. Taps on the main
 * board run the selected measurement against QuantumData, spend one unit of that sensor's budget
 * on success, and then refresh cell values, board visibility and the superposition boards from
 * QuantumData's per-cell status. Taps on superposition boards cycle the user's marks, and after
 * each change the marked positions of every board go to QuantumData.CheckSolution to decide a win.
 * Tutorial mode follows the same flow but raises each sensor budget to the cell count and writes
 * explanatory text into an extra container. initGameBoards must run before any measurement or
 * solution check, because both use algo and the boards it creates.
 */
package evrotor.qms;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.os.Vibrator;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import evrotor.qms.lite.R;
import evrotor.qms.logic.DifficultyLevel;
import evrotor.qms.logic.QuantumData;
import evrotor.qms.logic.QuantumMeasure;
import evrotor.qms.view.BestScoresDialog;
import evrotor.qms.view.CellContent;
import evrotor.qms.view.GameUtils;
import evrotor.qms.view.MainBoard;
import evrotor.qms.view.MainBoardCell;
import evrotor.qms.view.MainBoardListener;
import evrotor.qms.view.SolutionBoardsManager;
import evrotor.qms.view.SuperpositionBoard;
import evrotor.qms.view.SuperpositionBoardCell;
import evrotor.qms.view.SuperpositionBoardListener;
import evrotor.qms.view.SuperpositionBoardsManager;
import evrotor.qms.view.TutorialDialog;
import evrotor.qms.view.TutorialState;

public class QuantumMineSweeperGame extends Activity implements MainBoardListener, SuperpositionBoardListener {
  
  /**
   * Ids passed to showDialog; onCreateDialog maps each one to its builder or prebuilt dialog.
   */
  private static final int DIALOG_GAME_STARTUP = 0;
  private static final int DIALOG_GAME_TUTORIAL = 1;
  private static final int DIALOG_GAME_LOST = 2;
  private static final int DIALOG_GAME_WIN = 3;
  private static final int DIALOG_SELECT_LEVEL = 4;
  private static final int DIALOG_ABOUT = 5;
  private static final int DIALOG_SCORES = 6;
  
  /**
   * Menu item ids; onOptionsItemSelected switches on them, so each value must stay distinct.
   */
  private static final int MENU_NEW_GAME = 0;
  private static final int MENU_SELECT_LEVEL = 1;
  private static final int MENU_CONTROL_SOLUTION = 2;
  private static final int MENU_QUIT_TUTORIAL_MODE = 3;
  private static final int MENU_ABOUT = 4;
  private static final int MENU_SCORES = 5;
  private static final int MENU_HELP = 6;
  private static final int MENU_QUIT = 7;
  
  /**
   * Milliseconds passed to Vibrator.vibrate when a measurement sets off a mine.
   */
  private static final int VIBRATOR_DURATION = 500;
  
  /**
   * When true, the level menu entry is left out and selectLevel forces BEGINNER whatever level is
   * passed in.
   */
  protected static boolean IS_LITE = false;
  /**
   * Placeholder text that addCellID replaces inside tutorial strings with a formatted cell
   * coordinate.
   */
  public static final String TUTORIAL_CELL_ID = "cell_id";
  public static final String TUTORIAL_CELL_ID_FORMAT = "(%d, %d)";
  /**
   * Placeholder text that addTutorialValue replaces with the measured value at three decimals,
   * e.g. 0.25 becomes "(0.250)".
   */
  public static final String TUTORIAL_CELL_VALUE = "tut_value";
  public static final String TUTORIAL_CELL_VALUE_FORMAT = "(%2.3f)";
  
  /**
   * Preference key under which the DifficultyLevel constant name is stored, read by loadLevel and
   * written by saveLevel.
   */
  public static final String LEVEL_KEY_NAME = "level";
  public static final String SHARED_PREFERENCES_NAME = "qms_prefs";
  
  private ImageButton btnClassic, btnEntropy, btnIF;
  private TextView lblClassicCount, lblEntropyCount, lblIFCount;
  private TextView lblMineCount;
  private String basicMeasureCountFormat;
  private String mainBoardCellTextFormat;
  
  private Menu mainMenu;
  private MenuItem quitTutorialModeMenuItem;
  private MenuItem controlSolutionMenuItem;
  private LinearLayout llMainBoard;
  private LinearLayout llSuperpositionScrollContainer;
  private LinearLayout llSuperpositionSolution;
  private LinearLayout llSuperpositionSolutionScrollContainer;
  private LinearLayout llAdditionalContainer;
  private Chronometer chron;
  
  /**
   * Board size, mine count and number of superposition boards for the current level, set by
   * initGameParameters.
   */
  private int rows, cols, mineNum, superposNum;
  /**
   * Per-game sensor budgets; the cur* values count down from the max* values on each successful
   * measurement.
   */
  private int maxEntropy, maxClassical, maxIFM;
  private int curEntropy, curClassical, curIFM;
  /**
   * Counts chronometer ticks since the game started and is stored as the score on a win.
   */
  private int elapsedTime;

  private MainBoard mainBoard;
  private SuperpositionBoardsManager superpositionBoardsManager;
  private SolutionBoardsManager realSolutionBoards;
  
  /**
   * Sensor used by cellClicked for main board taps; set only through selectSensor.
   */
  private QuantumMeasure selectedSensor;
  
  /**
   * Chosen in the startup dialog; switches on the tutorial text view, raised budgets and exclusion
   * from best scores.
   */
  private boolean tutorialMode = false;
  private boolean solutionShown = false;
  /**
   * Tracks whether tvTutorialText is currently a child of llAdditionalContainer, so it is never
   * added twice or removed when absent.
   */
  private boolean isTutorialTextShown = false;
  /**
   * Set once the solution is shown; a win after that records no best score for the game.
   */
  private boolean userViewedSolutions = false;
  /**
   * Each sensor's selection toast appears only the first time that sensor is chosen while this
   * activity lives; these flags are never reset.
   */
  private boolean displayedClassicSensorSelectMessage = false;
  private boolean displayedEntropySensorSelectMessage = false;
  private boolean displayedIFMSensorSelectMessage = false;

  private TextView tvTutorialText;
  
  /**
   * Game model for the current game, replaced on every initGameBoards call.
   */
  private QuantumData algo;
  private ImageView gameStartAnimationView;
  private AnimationDrawable gameStartAnimationDrawable;
  private TutorialDialog tutorialDialog;
  private ImageView gameLostAnimationView;
  private AnimationDrawable gameLostAnimationDrawable;
  private ImageView gameWinAnimationView;
  private AnimationDrawable gameWinAnimationDrawable;
  private BestScoresDialog bestScoresDialog;
  
  private DifficultyLevel selectedLevel;
  /**
   * Assigned by loadLevel and then used by saveLevel, so loadLevel has to run first.
   */
  private SharedPreferences sharedPreferences;
  private Vibrator vibrator;
  
  /** Called when the activity is first created. */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    // setContentView must come before getControls, because findViewById only finds views once the
    // layout is inflated.
    super.onCreate(savedInstanceState);
    vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
    setContentView(R.layout.main);
    
    //1.get layout items
    getControls();
    
    // Hook that runs after the controls are looked up and before the saved level is read.
    customStartup();
    
    //2. load saved level
    selectedLevel = loadLevel();
    
    //3. init dialogs
    bestScoresDialog = new BestScoresDialog(this);
    // Both dialogs are built here once and handed back by onCreateDialog, so settings made on them
    // later, such as the scores level or tutorial listeners, carry over.
    tutorialDialog = new TutorialDialog(this);
    
    // No game exists until a button in this dialog calls newGame, directly or after the tutorial
    // closes.
    showDialog(DIALOG_GAME_STARTUP);
  }
  
  /**
   * Empty by default; it is protected so a subclass can add its own setup during onCreate.
   */
  protected void customStartup() {
    //do nothing by default...
  }
  
  /* (non-Javadoc)
   * @see android.app.Activity#onCreateDialog(int)
   */
  @Override
  protected Dialog onCreateDialog(int id) {
    // An id outside the listed constants leaves this null.
    Dialog dialog = null;
    switch (id) {
      case DIALOG_GAME_LOST:
        dialog = prepareGameLostDialog();
        break;
      case DIALOG_GAME_WIN:
        dialog = prepareGameWinDialog();
        break;
      case DIALOG_GAME_STARTUP:
        dialog = prepareStartupDialog();
        break;
      case DIALOG_GAME_TUTORIAL:
        // Tutorial and scores return the instances made in onCreate instead of building new ones.
        dialog = tutorialDialog;
        break;
      case DIALOG_SELECT_LEVEL:
        dialog = prepareSelectLevelDialog();
        break;
      case DIALOG_ABOUT:
        dialog = prepareAboutDialog();
        break;
      case DIALOG_SCORES:
        dialog = bestScoresDialog;
        break;
    }
    
    return dialog;
  }
  
  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // All items use order 0, so they appear in the order they are added here.
    menu.add(0, MENU_NEW_GAME, 0, R.string.menu_new_game);
    if (!IS_LITE) {
      menu.add(0, MENU_SELECT_LEVEL, 0, R.string.menu_select_level);
    }
    menu.add(0, MENU_HELP, 0, R.string.menu_help);
    menu.add(0, MENU_QUIT, 0, R.string.menu_quit);
    menu.add(0, MENU_SCORES, 0, R.string.menu_scores);
    menu.add(0, MENU_CONTROL_SOLUTION, 0, R.string.menu_show_solution);
    
    // The quit-tutorial item exists only if tutorial mode is on when the menu is built, and
    // quitTutorialModeMenuItem stays null otherwise.
    if (tutorialMode) {
      menu.add(0, MENU_QUIT_TUTORIAL_MODE, 0, R.string.menu_quit_tutorial_mode);
      quitTutorialModeMenuItem = menu.findItem(MENU_QUIT_TUTORIAL_MODE);
    }
    menu.add(0, MENU_ABOUT, 0, R.string.menu_about);
    
    mainMenu = menu;
    // Kept so controlSolution can swap the item's title between show and hide.
    controlSolutionMenuItem = menu.findItem(MENU_CONTROL_SOLUTION);
    
    return true;
  }
  
  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case MENU_NEW_GAME:
        newGame();
        break;
      case MENU_QUIT:
        quit();
        break;
      case MENU_SELECT_LEVEL:
        showDialog(DIALOG_SELECT_LEVEL);
        break;
      case MENU_CONTROL_SOLUTION:
        controlSolution();
        break;
      case MENU_ABOUT:
        showDialog(DIALOG_ABOUT);
        break;
      case MENU_QUIT_TUTORIAL_MODE:
        // The item is only added in tutorial mode, so quitTutorialModeMenuItem is set whenever
        // this case can be reached.
        if (tutorialMode) {
          tutorialMode = false;
          if (tvTutorialText != null) {
            if (isTutorialTextShown) {
              llAdditionalContainer.removeView(tvTutorialText);
            }
          }
          // The item is hidden and disabled rather than removed, so it stays in the menu but
          // cannot be chosen again.
          quitTutorialModeMenuItem.setEnabled(false);
          quitTutorialModeMenuItem.setVisible(false);
          newGame();
        }
        break;
      case MENU_SCORES:
        // The scores dialog is pointed at the current level before it opens.
        bestScoresDialog.selectLevel(selectedLevel);
        showDialog(DIALOG_SCORES);
        break;
      case MENU_HELP:
        showDialog(DIALOG_GAME_TUTORIAL);
        break;
    }
    return true;
  }
  
  /**
   * Starts a fresh game: rebuilds the model and all boards, closes a visible solution, restarts
   * the timer from zero and selects the starting sensor.
   */
  private void newGame() {
    // Cleared before the boards are rebuilt; hiding the solution below does not set it again, so
    // the new game can still record a score.
    userViewedSolutions = false;
    initGameBoards();
    // solutionShown only becomes true through the menu, so controlSolutionMenuItem exists whenever
    // this toggle runs here to hide the solution.
    if (solutionShown) {
      controlSolution();
    }
    // The chronometer is stopped and rebased so both the displayed time and elapsedTime start from
    // zero together.
    chron.stop();
    elapsedTime = 0;
    chron.setBase(SystemClock.elapsedRealtime());
    // Setting a listener replaces the one from the previous game, so only one counter increments
    // elapsedTime.
    chron.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
      @Override
      public void onChronometerTick(Chronometer chronometer) {
        // Chronometer ticks about once per second, so elapsedTime is roughly the number of seconds
        // played.
        elapsedTime++;
      }
    });
    chron.start();
    
    GameUtils.showMessage(this, "You may start playing...");
    
    // Simulates a tap on the classic button, so the starting sensor is chosen through the same
    // click handling a user tap uses.
    btnClassic.performClick();
  }
  
  /**
   * Toggles the real solution panel; showing it hides the tutorial text, deactivates any active
   * superposition board and marks the game as having seen the solution.
   */
  private void controlSolution() {
    // Hiding clears the container, so the next show adds realSolutionBoards again, which may have
    // been rebuilt by a new game in between.
    if (solutionShown) {
      llSuperpositionSolution.setVisibility(View.INVISIBLE);
      llSuperpositionSolutionScrollContainer.removeAllViews();
      controlSolutionMenuItem.setTitle(R.string.menu_show_solution);
      solutionShown = false;  
      
      if (tutorialMode) {
        if (!isTutorialTextShown) {
          llAdditionalContainer.addView(tvTutorialText);
          isTutorialTextShown = true;
        }
      }
    } else {
      // The tutorial text is taken out while the solution is visible and put back when it is
      // hidden.
      if (tutorialMode) {
        if (isTutorialTextShown) {
          llAdditionalContainer.removeView(tvTutorialText);
          isTutorialTextShown = false;
        }
      }
      // Clearing first keeps realSolutionBoards from being added to the container a second time.
      llSuperpositionSolutionScrollContainer.removeAllViews();
      llSuperpositionSolutionScrollContainer.addView(realSolutionBoards);
      llSuperpositionSolution.setVisibility(View.VISIBLE);
      controlSolutionMenuItem.setTitle(R.string.menu_hide_solution);
      
      // getActiveBoard returns -1 when no board is active; only a real index is deactivated.
      if (superpositionBoardsManager.getActiveBoard() != -1) {
        superpositionBoardsManager.deactivateBoard(superpositionBoardsManager.getActiveBoard());
      }
      solutionShown = true;
      // Stays true until the next newGame, even after the solution is hidden again.
      userViewedSolutions = true;
    }
  }
  
  private void quit() {
    finish();
  }
  
  /**
   * Looks up the views and format strings from the inflated main layout; it only works after
   * setContentView.
   */
  private void getControls() {
    lblMineCount = (TextView) findViewById(R.id.lblMineCount);
    chron = (Chronometer) findViewById(R.id.chron);
    
    btnClassic = (ImageButton) findViewById(R.id.btnClassic);
    btnEntropy = (ImageButton) findViewById(R.id.btnEntropy);
    btnIF = (ImageButton) findViewById(R.id.btnIF);
    basicMeasureCountFormat = getString(R.string.board_ui_count_format);
    lblClassicCount = (TextView) findViewById(R.id.lblClassicCount);
    lblEntropyCount = (TextView) findViewById(R.id.lblEntropyCount);
    lblIFCount = (TextView) findViewById(R.id.lblIFCount);
    
    llMainBoard = (LinearLayout) findViewById(R.id.llMainBoard);
    llSuperpositionScrollContainer = (LinearLayout) findViewById(R.id.llSuperpositionScrollContainer);
    llSuperpositionSolution = (LinearLayout) findViewById(R.id.llSuperpositionSolution);
    llSuperpositionSolutionScrollContainer = (LinearLayout) findViewById(R.id.llSuperpositionSolutionScrollContainer);
    mainBoardCellTextFormat = getString(R.string.board_ui_main_board_cell_text_format);
    llAdditionalContainer = (LinearLayout) findViewById(R.id.llAdditionalContainer);
  }
  
  /**
   * Builds every per-game object in the order later steps need: parameters, then the model, then
   * the views that read from the model.
   */
  private void initGameBoards() {
    // Must come first, because rows, cols, mineNum and superposNum size both the model and every
    // board.
    initGameParameters();
    // QuantumData takes columns before rows, matching the column-first order of its other calls in
    // this class.
    algo = new QuantumData(cols, rows, mineNum, superposNum);
    
    if (tutorialMode) {
      // The tutorial text view is created once and reused by later games.
      if (tvTutorialText == null) {
        tvTutorialText = new TextView(this);
        tvTutorialText.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        
        tvTutorialText.setTextColor(Color.BLACK);
        tvTutorialText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
      }
      
      if (!isTutorialTextShown) {
        llAdditionalContainer.addView(tvTutorialText);
        isTutorialTextShown = true;
      }
      tvTutorialText.setText("");
      
      // In tutorial mode every budget becomes the cell count, e.g. an 8 by 8 board gives 64 of
      // each sensor, overriding the level values.
      maxClassical = rows * cols;
      maxEntropy = rows * cols;
      maxIFM = rows * cols;
      
      curClassical = maxClassical;
      curEntropy = maxEntropy;
      curIFM = maxIFM;
    }
    
    // The mine label shows the level's mine count, set once per game.
    lblMineCount.setText(Integer.toString(mineNum));
    updateMeasurementButtons();
    
    // Each game builds a new main board and clears the container before adding it, so the old
    // board is dropped.
    mainBoard = new MainBoard(this, rows, cols);
    mainBoard.buildBoard();
    mainBoard.setBoardListener(this);
    llMainBoard.removeAllViews();
    llMainBoard.addView(mainBoard);
    
    // One superposition board per superposition, all the same size as the main board.
    superpositionBoardsManager = new SuperpositionBoardsManager(this, superposNum, rows, cols);
    superpositionBoardsManager.buildBoards();
    superpositionBoardsManager.setBoardListener(this);
    llSuperpositionScrollContainer.removeAllViews();
    llSuperpositionScrollContainer.addView(superpositionBoardsManager);
    
    // Solution boards are filled from the model right away, but they only appear when
    // controlSolution adds them to their container.
    realSolutionBoards = new SolutionBoardsManager(this, superposNum, rows, cols);
    realSolutionBoards.buildBoards();
    // Passes the field value; the parameter of showSolution shadows it with the same number.
    showSolution(superposNum);
    updateAdditionalData();
    
    // Cell states and superposition marks are reset after the boards exist, since both loops write
    // into them.
    resetCellValues();
    resetSimpleBoards();
  }
  
  /**
   * Writes the remaining count of each sensor into its label using the shared format string from
   * resources.
   */
  private void updateMeasurementButtons() {
    lblClassicCount.setText(String.format(basicMeasureCountFormat, curClassical));
    lblEntropyCount.setText(String.format(basicMeasureCountFormat, curEntropy));
    lblIFCount.setText(String.format(basicMeasureCountFormat, curIFM));
  }

  /**
   * Loads the chosen level's size, mine count and budgets, then fills each counter up to its
   * maximum.
   */
  private void initGameParameters() {
    switch (selectedLevel) {
      case BEGINNER:
        loadBeginnerParameters();
        break;
      case INTERMEDIATE:
        loadIntermediateParameters();
        break;
      case EXPERT:
        loadExpertParameters();
        break;
    }
    
    // These counters run after any level branch, so each game starts with full budgets; tutorial
    // mode replaces them afterwards.
    curClassical = maxClassical;
    curEntropy = maxEntropy;
    curIFM = maxIFM;
  }
  
  /**
   * Each loader reads seven integer settings from string resources for one level; the three differ
   * only in the resource ids.
   */
  private void loadBeginnerParameters() {
    rows = GameUtils.getInt(this, R.string.beginner_level_settings_rows);
    cols = GameUtils.getInt(this, R.string.beginner_level_settings_cols);
    mineNum = GameUtils.getInt(this, R.string.beginner_level_settings_mineNum);
    superposNum = GameUtils.getInt(this, R.string.beginner_level_settings_superposNum);
    
    maxClassical = GameUtils.getInt(this, R.string.beginner_level_settings_maxClassical);
    maxEntropy = GameUtils.getInt(this, R.string.beginner_level_settings_maxEntropy);
    maxIFM = GameUtils.getInt(this, R.string.beginner_level_settings_maxIFM);
  }
  
  private void loadIntermediateParameters() {
    rows = GameUtils.getInt(this, R.string.intermediate_level_settings_rows);
    cols = GameUtils.getInt(this, R.string.intermediate_level_settings_cols);
    mineNum = GameUtils.getInt(this, R.string.intermediate_level_settings_mineNum);
    superposNum = GameUtils.getInt(this, R.string.intermediate_level_settings_superposNum);
    
    maxClassical = GameUtils.getInt(this, R.string.intermediate_level_settings_maxClassical);
    maxEntropy = GameUtils.getInt(this, R.string.intermediate_level_settings_maxEntropy);
    maxIFM = GameUtils.getInt(this, R.string.intermediate_level_settings_maxIFM);
  }
  
  private void loadExpertParameters() {
    rows = GameUtils.getInt(this, R.string.expert_level_settings_rows);
    cols = GameUtils.getInt(this, R.string.expert_level_settings_cols);
    mineNum = GameUtils.getInt(this, R.string.expert_level_settings_mineNum);
    superposNum = GameUtils.getInt(this, R.string.expert_level_settings_superposNum);
    
    maxClassical = GameUtils.getInt(this, R.string.expert_level_settings_maxClassical);
    maxEntropy = GameUtils.getInt(this, R.string.expert_level_settings_maxEntropy);
    maxIFM = GameUtils.getInt(this, R.string.expert_level_settings_maxIFM);
  }
  
  /**
   * Builds the startup dialog: its animation plays while it is showing, one button starts the
   * tutorial and another a normal game.
   */
  private Dialog prepareStartupDialog() {
    Dialog dialog = new Dialog(this);
    dialog.setContentView(R.layout.startup);
    dialog.setTitle(R.string.app_name);
    
    gameStartAnimationView = (ImageView) dialog.findViewById(R.id.ivGameStartAnimation);
    gameStartAnimationDrawable = (AnimationDrawable) gameStartAnimationView.getDrawable();
    // The animation is started from the show callback, when the dialog is actually on screen, and
    // every button stops it.
    dialog.setOnShowListener(new DialogInterface.OnShowListener() {
      @Override
      public void onShow(DialogInterface dialog) {
        gameStartAnimationDrawable.start();
      }
    });
    
    Button tutorial_mode = (Button) dialog.findViewById(R.id.btnGameStartTutorialMode);
    tutorial_mode.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Tutorial mode is set before the tutorial dialog opens, so initGameBoards sees it when
        // newGame runs.
        tutorialMode = true;
        gameStartAnimationDrawable.stop();
        
        if (tutorialMode) {
          // These listeners remain on the shared tutorial dialog, so closing the help tutorial
          // from the menu later also starts a new game.
          tutorialDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
              newGame();
            }
          });
          
          tutorialDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
              newGame();
            }
          });
          
          // The game itself starts only when the tutorial dialog is cancelled or dismissed.
          showDialog(DIALOG_GAME_TUTORIAL);
        } else {
          newGame();
        }
        
        // The startup dialog is closed after the next step has been started.
        dismissDialog(DIALOG_GAME_STARTUP);
      }
    });
    
    Button new_game = (Button) dialog.findViewById(R.id.btnGameStartNewGame);
    new_game.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // A normal game clears tutorial mode before building boards, so no tutorial text or raised
        // budgets are used.
        tutorialMode = false;
        gameStartAnimationDrawable.stop();
        newGame();
        dismissDialog(DIALOG_GAME_STARTUP);
      }
    });
    
    // Backing out of the startup dialog cancels it, which closes the activity.
    dialog.setCancelable(true);
    dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
      @Override
      public void onCancel(DialogInterface dialog) {
        gameStartAnimationDrawable.stop();
        quit();
      }
    });
    return dialog;
  }
  
  /**
   * Offers the three difficulty levels; picking one saves it and starts a new game at once.
   */
  private Dialog prepareSelectLevelDialog() {
    final CharSequence[] items = {
      getString(R.string.level_selection_dialog_item_beginner),
      getString(R.string.level_selection_dialog_item_intermediate),
      getString(R.string.level_selection_dialog_item_expert)
    };
    
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setTitle(R.string.level_selection_dialog_title);
    // Not cancelable, so the dialog only closes when a level is picked.
    builder.setCancelable(false);
    builder.setItems(items, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int item) {
        DifficultyLevel level = null;
        
        // The item index follows the order of the items array: 0 beginner, 1 intermediate, 2
        // expert.
        switch (item) {
          case 0:
            level = DifficultyLevel.BEGINNER;
            break;
          case 1:
            level = DifficultyLevel.INTERMEDIATE;
            break;
          case 2:
            level = DifficultyLevel.EXPERT;
            break;
        }
        
        // true persists the level, so loadLevel returns it on the next launch.
        selectLevel(level, true);
      }
    });
    return builder.create();
  }
  
  /**
   * Builds the loss dialog once; it cannot be cancelled, so the player must pick a new game or
   * quit.
   */
  private Dialog prepareGameLostDialog() {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setTitle(R.string.app_name);
    builder.setMessage(R.string.game_lost_dialog_message);
    builder.setCancelable(false);
    
    // The animation drawable is kept in a field so the show listener can start it and each button
    // can stop it.
    gameLostAnimationDrawable = (AnimationDrawable) getResources().getDrawable(R.drawable.img_anim_game_lost);
    gameLostAnimationView = new ImageView(this);
    gameLostAnimationView.setImageDrawable(gameLostAnimationDrawable);
    gameLostAnimationView.setAdjustViewBounds(true);
    gameLostAnimationView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    
    builder.setView(gameLostAnimationView);
    builder.setPositiveButton(R.string.game_lost_dialog_new_game, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int id) {
        gameLostAnimationDrawable.stop();
        newGame();
      }
    });
    builder.setNegativeButton(R.string.game_lost_dialog_quit, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int id) {
        gameLostAnimationDrawable.stop();
        quit();
      }
    });
    
    // The show listener is set on the created dialog, since the animation should start only once
    // the dialog is visible.
    AlertDialog dialog = builder.create();
    dialog.setOnShowListener(new DialogInterface.OnShowListener() {
      @Override
      public void onShow(DialogInterface dialog) {
        gameLostAnimationDrawable.start();
      }
    });
    return dialog;
  }
  
  /**
   * Same structure as the loss dialog, with the win message, animation and button labels.
   */
  private Dialog prepareGameWinDialog() {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setTitle(R.string.app_name);
    builder.setMessage(R.string.game_win_dialog_message);
    // Not cancelable, so the player must choose a new game or quit.
    builder.setCancelable(false);

    gameWinAnimationDrawable = (AnimationDrawable) getResources().getDrawable(R.drawable.img_anim_game_win);
    gameWinAnimationView = new ImageView(this);
    gameWinAnimationView.setImageDrawable(gameWinAnimationDrawable);
    gameWinAnimationView.setAdjustViewBounds(true);
    gameWinAnimationView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    
    builder.setView(gameWinAnimationView);
    builder.setPositiveButton(R.string.game_win_dialog_new_game, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int id) {
        gameWinAnimationDrawable.stop();
        newGame();
      }
    });
    builder.setNegativeButton(R.string.game_win_dialog_quit, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int id) {
        gameWinAnimationDrawable.stop();
        quit();
      }
    });
    
    AlertDialog dialog = builder.create();
    dialog.setOnShowListener(new DialogInterface.OnShowListener() {
      @Override
      public void onShow(DialogInterface dialog) {
        gameWinAnimationDrawable.start();
      }
    });
    return dialog;
  }

  /**
   * Shows the about layout in a plain dialog with no buttons of its own.
   */
  private Dialog prepareAboutDialog() {
    Dialog dialog = new Dialog(this);
    dialog.setContentView(R.layout.about);
    dialog.setTitle(R.string.game_about_title);
    return dialog;
  }
  
  /**
   * Main board taps measure the tapped cell with whichever sensor is currently selected.
   */
  @Override
  public void cellClicked(MainBoardCell cell) {
    performMeasurement(cell, selectedSensor);
  }
  
  /**
   * Sets the level, saves it if asked, and starts a new game at that level.
   */
  protected void selectLevel(DifficultyLevel level, boolean save) {
    // A true IS_LITE overrides any choice with BEGINNER, including when saving.
    if (IS_LITE) {
      level = DifficultyLevel.BEGINNER;
    }
    
    selectedLevel = level;
    if (save) {
      saveLevel(level);
    }
    newGame();
  }
  
  /**
   * Reads the stored level name, falling back to BEGINNER when nothing is saved; valueOf throws
   * IllegalArgumentException for a name that is not a DifficultyLevel constant.
   */
  protected DifficultyLevel loadLevel() {
    // This also sets the sharedPreferences field that saveLevel writes through.
    sharedPreferences = getSharedPreferences(SHARED_PREFERENCES_NAME, MODE_PRIVATE);
    String level = sharedPreferences.getString(LEVEL_KEY_NAME, DifficultyLevel.BEGINNER.name());
    return DifficultyLevel.valueOf(level);
  }
  
  protected void saveLevel(DifficultyLevel level) {
    SharedPreferences.Editor editor = sharedPreferences.edit();
    editor.putString(LEVEL_KEY_NAME, level.name());
    // commit writes synchronously and returns only after the value is stored.
    editor.commit();
  }
  
  /**
   * Performs a measurement in specified cell, using specified measurement type.
   * In any case, it fails, an appropriate error message will be displayed.
   * 
   * In any case, everything works alright, it updates board cell statuses.
   * 
   * If the measurement sets off a mine, the user loses.
   * 
   * @param cell The cell to measure.
   * @param measureType And type of the measurement to carry out.
   */
  private void performMeasurement(MainBoardCell cell, QuantumMeasure measureType) {
    // Stays 0 when the chosen sensor has no budget left, so nothing is measured but the display
    // refresh at the end still runs.
    double cellInfo = 0;
    
    // Result codes from QuantumData: -1 is an error, -2 a triggered mine, and -3 an unknown
    // interaction-free outcome; other values are measurement data.
    switch (measureType) {
      case Classic:
        // A budget is only spent when the model returns a usable result; errors and triggered
        // mines cost nothing.
        if (curClassical > 0) {
          cellInfo = algo.ClassicalMeasurement(cell.getColumn(), cell.getRow());
          
          // The model's column-first argument order matches the QuantumData constructor.
          if (cellInfo == -1) {
            GameUtils.showMessage(this, measureType.toString() + ": Error!!!");
          } else if (cellInfo == -2) {
            cell.setContent(CellContent.Mine);
          } else {
            // Example: with 5 classic measurements left, a successful one leaves 4 and marks the
            // cell as mine-free.
            curClassical--;
            cell.setContent(CellContent.NoMine);
            
            showTutorialText(TutorialState.CLASSICALMEASUREMENT, cell.getRow(), cell.getColumn(), cellInfo);
          }
        }
        break;
      case Entropy:
        // Entropy never changes the cell's content; its value is shown later by updateCellValues
        // in red.
        if (curEntropy > 0) {
          cellInfo = algo.LinearEntropy(cell.getColumn(), cell.getRow());
          if (cellInfo == -1) {
            GameUtils.showMessage(this, measureType.toString() + ": Error!!!");
          } else {
            curEntropy--;
            showTutorialText(TutorialState.ENTROPY, cell.getRow(), cell.getColumn(), cellInfo);
          }
        }
        break;
      case InteractionFree:
        if (curIFM > 0) {
          // The interaction-free sensor can set off a mine (-2), give no answer (-3) or detect a
          // mine safely (any other value).
          cellInfo = algo.IFMeasurement(cell.getColumn(), cell.getRow());
          if (cellInfo == -1) {
            GameUtils.showMessage(this, measureType.toString() + ": Error!!!");
          } else if (cellInfo == -2) {
            cell.setContent(CellContent.Mine);
          } else if (cellInfo == -3) {
            cell.setValue("?");
            curIFM--;
            showTutorialText(TutorialState.IFM_UNKNOWN, cell.getRow(), cell.getColumn(), cellInfo);
          } else {
            cell.setContent(CellContent.Mine);
            curIFM--;
            GameUtils.showMessage(this, measureType.toString() + ": Mine!!! Continue... " + String.format(TUTORIAL_CELL_VALUE_FORMAT, cellInfo));
            showTutorialText(TutorialState.IFM_MINE, cell.getRow(), cell.getColumn(), cellInfo);
          }
        }
        break;
    }
    
    // An error only shows its toast; a triggered mine vibrates and opens the loss dialog; anything
    // else refreshes the view.
    if (cellInfo == -1 || cellInfo == -2) {
      if (cellInfo == -2) {
        vibrator.vibrate(VIBRATOR_DURATION);
        showDialog(DIALOG_GAME_LOST);
      }
    } else {
      // The refresh order follows dependencies: counters, main board values, board visibility,
      // then propagation of known cells to the superposition boards.
      updateMeasurementButtons();
      updateCellValues();
      updateAdditionalData();
      updateSimpleBoards();
    }
  }
  
  /**
   * Iterates over each main board cell and updates its value and state by reading from game data.
   */
  private void updateCellValues() {
    // getStatus takes row then column, while DisplayInformation and LinearEntropy take column then
    // row, so the indices are swapped between the calls.
    for (int i = 0; i < rows; ++i) {
      for (int j = 0; j < cols; ++j) {
        MainBoardCell cell = mainBoard.getCell(i, j);
        double cellInfo;
        // Status 1 is a classic result, 2 an entropy result and 3 an interaction-free result;
        // other statuses leave the cell as it was.
        switch (algo.getStatus(i, j)) {
          case 1:
            cellInfo = algo.DisplayInformation(j, i);
            cell.setValue(formatCellInfo(cellInfo));
            cell.setState(QuantumMeasure.Classic);
            break;
          case 2:
            cellInfo = algo.LinearEntropy(j, i);
            // The entropy value is recomputed on every refresh and drawn in red to tell it apart
            // from the other two kinds.
            cell.setValue(formatCellInfo(cellInfo), Color.RED);
            cell.setState(QuantumMeasure.Entropy);
            break;
          case 3:
            cellInfo = algo.DisplayInformation(j, i);
            cell.setValue(formatCellInfo(cellInfo));
            cell.setState(QuantumMeasure.InteractionFree);
            break;
        }
      }
    }
  }
  
  /**
   * Formats a model value with the main board's cell text format from resources.
   */
  private String formatCellInfo(double cellInfo) {
    return String.format(mainBoardCellTextFormat, cellInfo);
  }
  
  /**
   * The first tap on an inactive superposition board only activates it; later taps on the active
   * board change the tapped cell's mark.
   */
  @Override
  public void cellClicked(SuperpositionBoardCell cell) {
    int boardID = cell.getBoard().getBoardID();
    if (!superpositionBoardsManager.isBoardActive(boardID)) {
      superpositionBoardsManager.activateBoard(boardID);
    } else {
      // Marks cycle Hidden to Flag to NoMine and back to Hidden; other contents, such as Mine set
      // from measurements, stay unchanged.
      switch (cell.getContent()) {
        case Hidden:
          cell.setContent(CellContent.Flag);
          break;
        case NoMine:
          cell.setContent(CellContent.Hidden);
          break;
        case Flag:
          cell.setContent(CellContent.NoMine);
          break;
      }
      
      // Every mark change triggers a full win check across all boards.
      checkSolution(superpositionBoardsManager);
      showTutorialText(TutorialState.MARKCELL, cell.getRow(), cell.getColumn(), 0.0);
    }
  }
  
  @Override
  public void cellLongClicked(SuperpositionBoardCell cell) {
    // Long-pressing an active board deactivates it, so its next tap only activates it again.
    int boardID = cell.getBoard().getBoardID();
    if (superpositionBoardsManager.isBoardActive(boardID)) {
      superpositionBoardsManager.deactivateBoard(boardID);
    }
  }
  
  /**
   * Checks entire solution against algorithm data, and inform the user if he has won.
   * 
   * @param boardsManager Actual source for solution.
   */
  private void checkSolution(SuperpositionBoardsManager boardsManager) {
    // One row per superposition board, each holding up to mineNum cell positions, with -1 marking
    // an unused slot.
    int[][] state = new int[superposNum][];
    int i;
    
    for (i = 0; i < state.length; i++) {
      state[i] = new int[mineNum];
      for (int j = 0; j < mineNum; j++)
        state[i][j] = -1;
    }
    
    // Collects positions in row-major order; both user flags and model-confirmed mines count as
    // mine claims.
    for (int k = 0; k < state.length; k++) {
      SuperpositionBoard board = boardsManager.getBoard(k);
      // Counts every claimed cell, but only the first mineNum are stored, e.g. with mineNum 3 and
      // two flags a row becomes [p1, p2, -1], and with five flags the last two are ignored.
      int cur_Mine = 0;
      
      for (i = 0; i < rows; i++) {
        for (int j = 0; j < cols; j++) {
          CellContent cellContent = board.getCell(i, j).getContent();
          if (cellContent == CellContent.Flag || cellContent == CellContent.Mine) {
            if (cur_Mine < state[k].length) {
              // WidthHeight2Position takes column then row to turn a cell into the model's
              // position value.
              state[k][cur_Mine] = algo.WidthHeight2Position(j, i);
            }
            
            cur_Mine++;
          }
        }
      }
    }
    
    // On a win the timer stops first, so elapsedTime no longer changes before the score is stored.
    if (algo.CheckSolution(state)) {
      chron.stop();
      // A best score is saved only for a normal game in which the solution was never shown.
      if (!userViewedSolutions && !tutorialMode) {
        bestScoresDialog.addScore(bestScoresDialog.getLevelID(selectedLevel), elapsedTime);
      }
      showDialog(DIALOG_GAME_WIN);
    }
  }

  /**
   * Public handlers taking a View; each one only chooses its sensor.
   */
  public void btnClassic_onClick(View v) {
    selectSensor(QuantumMeasure.Classic);
  }
  
  public void btnEntropy_onClick(View v) {
    selectSensor(QuantumMeasure.Entropy);
  }
  
  public void btnIF_onClick(View v) {
    selectSensor(QuantumMeasure.InteractionFree);
  }
  
  /**
   * Highlights the chosen sensor's button, shows a one-time toast for that sensor and updates the
   * tutorial text.
   */
  private void selectSensor(QuantumMeasure sensor) {
    selectedSensor = sensor;
    
    boolean showMessage = true;
    
    switch (sensor) {
      case Classic:
        btnClassic.setImageResource(R.drawable.measure_classic_pressed);
        btnEntropy.setImageResource(R.drawable.measure_entropy_unpressed);
        btnIF.setImageResource(R.drawable.measure_quant_unpressed);
        // showMessage is true only the first time a sensor is picked; the flag is then set so
        // later picks stay silent.
        showMessage = displayedClassicSensorSelectMessage ? false : true;
        if (!displayedClassicSensorSelectMessage) {
          displayedClassicSensorSelectMessage = true;
        }
        break;
      case Entropy:
        btnClassic.setImageResource(R.drawable.measure_classic_unpressed);
        btnEntropy.setImageResource(R.drawable.measure_entropy_pressed);
        btnIF.setImageResource(R.drawable.measure_quant_unpressed);
        showMessage = displayedEntropySensorSelectMessage ? false : true;
        if (!displayedEntropySensorSelectMessage) {
          displayedEntropySensorSelectMessage = true;
        }
        break;
      case InteractionFree:
        btnClassic.setImageResource(R.drawable.measure_classic_unpressed);
        btnEntropy.setImageResource(R.drawable.measure_entropy_unpressed);
        btnIF.setImageResource(R.drawable.measure_quant_pressed);
        showMessage = displayedIFMSensorSelectMessage ? false : true;
        if (!displayedIFMSensorSelectMessage) {
          displayedIFMSensorSelectMessage = true;
        }
        break;
    }
    
    // The tutorial hint is updated on every selection, even when the toast is skipped.
    if (showMessage) {
      GameUtils.showMessage(this, String.format("Selected '%s' measurement.", sensor.toString()));
    }
    showSensorSelectionTutorialText();
  }
  
  /**
   * Fills each solution board from the model: a cell is Mine if one of that superposition's
   * mineNum positions equals the cell's position, and NoMine otherwise.
   */
  private void showSolution(int superposNum) {
    for (int k = 0; k < superposNum; k++) {
      for (int i = 0; i < rows; i++) {
        for (int j = 0; j < cols; j++) {
          boolean isMine = false;
          // Each board checks all mineNum positions in the model for every cell, so the loop count
          // is boards times cells times mines.
          for (int j2 = 0; j2 < mineNum; j2++) {
            if (algo.getState(k, j2) == algo.WidthHeight2Position(j, i)) {
              realSolutionBoards.setCell(k, i, j, CellContent.Mine);
              isMine = true;
            }
          }
          // Only cells matched by no mine position are set to NoMine, so a match is never
          // overwritten.
          if (!isMine) {
            realSolutionBoards.setCell(k, i, j, CellContent.NoMine);
          }
        }
      }
    }
  }
  
  /**
   * Sets each solution board's probability as the square of its alpha times the shared amplitude
   * and shows only as many superposition boards as the model reports.
   */
  private void updateAdditionalData() {
    for (int i = 0; i < superposNum; i++) {
      // Example: alpha 0.5 and amplitude 1.2 give (0.6) squared, so 0.36.
      double amplitude = Math.pow(algo.getAlpha(i) * algo.getAmplitude(), 2);
      realSolutionBoards.setBoardAmplitute(i, amplitude);
      
      // Boards whose index is at or above getDisplayedSuperpositionCount are hidden; this runs
      // after every successful measurement, so visibility follows the model.
      if (i < algo.getDisplayedSuperpositionCount()) {
        superpositionBoardsManager.setBoardVisible(i, true);
      } else {
        superpositionBoardsManager.setBoardVisible(i, false);
      }
    }
  }
  
  /**
   * Puts every main board cell back to the None state for a new game.
   */
  private void resetCellValues() {
    for (int i = 0; i < rows; i++) {
      for (int j = 0; j < cols; j++) {
        mainBoard.setCellState(i, j, QuantumMeasure.None);
      }
    }
  }
  
  /**
   * Resets every superposition board cell for a new game; each cell ends up Hidden because the
   * setCell loop runs after the helper and overwrites its NoMine.
   */
  private void resetSimpleBoards() {
    for (int i = 0; i < rows; i++) {
      for (int j = 0; j < cols; j++) {
        updateSimpleBoards(i, j, false);
        
        for (int c = 0; c < superposNum; c++) {
          superpositionBoardsManager.setCell(c, i, j, CellContent.Hidden);
        }
      }
    }
  }
  
  /**
   * Copies cells the model has settled onto all superposition boards, replacing any user marks
   * there.
   */
  private void updateSimpleBoards() {
    for (int i = 0; i < rows; i++) {
      for (int j = 0; j < cols; j++) {
        // Status 2 (entropy) does not settle a cell, so those cells keep the user's marks.
        switch (algo.getStatus(i, j)) {
          case 1:  // revealed classical state
            updateSimpleBoards(i, j, false);  // surely not a mine
            break;
          case 3:  // revealed mine state
            updateSimpleBoards(i, j, true);   // surely a mine
            break;
        }
      }
    }
  }
  
  /**
   * Marks the given cell on every superposition board.
   * 
   * @param row Row of the cell.
   * @param col Column of the cell.
   * @param mine Is a mine or not.
   */
  private void updateSimpleBoards(int row, int col, boolean mine) {
    // The same content is written at this row and column on every board, whatever the board's
    // current mark.
    for (int i = 0; i < superposNum; i++) {
      if (mine) {
        superpositionBoardsManager.setCell(i, row, col, CellContent.Mine);
      } else {
        superpositionBoardsManager.setCell(i, row, col, CellContent.NoMine);
      }
    }
  }
  
  /**
   * Writes a tutorial message for the given event, with 1-based cell coordinates and, for
   * measurements, the measured value; outside tutorial mode it does nothing.
   */
  private void showTutorialText(TutorialState tutorialState, int row, int col, double tutorialData) {
    // In tutorial mode initGameBoards has already created tvTutorialText, so it is set before any
    // text is written.
    if (tutorialMode) {
      String tutorialText = "";
      
      switch (tutorialState) {
        case MARKCELL:
          // Row and column are shifted by one so the text shows 1-based coordinates.
          tutorialText = addCellID(getString(R.string.tutorial_markcell_string), row + 1, col + 1);
          break;
        case CLASSICALMEASUREMENT:
          tutorialText = addTutorialValue(addCellID(getString(R.string.tutorial_classic_measure_string), row + 1, col + 1), tutorialData);
          break;
        case IFM_UNKNOWN:
          tutorialText = addCellID(getString(R.string.tutorial_ifm_measure_unknown_string), row + 1, col + 1);
          break;
        case IFM_MINE:
          tutorialText = addTutorialValue(addCellID(getString(R.string.tutorial_ifm_measure_mine_string), row + 1, col + 1), tutorialData);
          break;
        case ENTROPY:
          tutorialText = addTutorialValue(addCellID(getString(R.string.tutorial_entropy_measure_string), row + 1, col + 1), tutorialData);
          // Entropy below 0.00001 and above 0.99999 each get their own explanation; values in
          // between, such as 0.5, get the general one.
          if (tutorialData < 0.00001) {
            tutorialText += " " + getString(R.string.tutorial_entropy_measure_lt_epsilon_string);
          } else if (tutorialData > 0.99999) {
            tutorialText += " " + getString(R.string.tutorial_entropy_measure_gt_epsilon_string);
          } else {
            tutorialText += " " + getString(R.string.tutorial_entropy_measure_else_epsilon_string);
          }
          break;
      }
      
      tvTutorialText.setText(tutorialText);
    }
  }
  
  /**
   * Formats as (y, x), so the (row+1, col+1) call gives column first: row 0, column 2 becomes "(3,
   * 1)".
   */
  private String addCellID(String original, int x, int y) {
    return original.replace(TUTORIAL_CELL_ID, String.format(TUTORIAL_CELL_ID_FORMAT, y, x));
  }
  
  /**
   * Replaces the value placeholder with the number at three decimals in parentheses.
   */
  private String addTutorialValue(String original, double value) {
    return original.replace(TUTORIAL_CELL_VALUE, String.format(TUTORIAL_CELL_VALUE_FORMAT, value));
  }
  
  /**
   * In tutorial mode, swaps the tutorial text for the explanation of the sensor just selected.
   */
  private void showSensorSelectionTutorialText() {
    if (tutorialMode) {
      String tutorialText = "";
      
      // selectSensor sets selectedSensor before calling this, so the switch uses the new choice.
      switch (selectedSensor) {
        case Classic:
          tutorialText = getString(R.string.tutorial_classic_sensor_selection_string);
          break;
        case Entropy:
          tutorialText = getString(R.string.tutorial_entropy_sensor_selection_string);
          break;
        case InteractionFree:
          tutorialText = getString(R.string.tutorial_ifm_sensor_selection_string);
          break;
      }
      
      tvTutorialText.setText(tutorialText);
    }
  }
  
}
