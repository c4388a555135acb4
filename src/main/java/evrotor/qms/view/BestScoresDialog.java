/*
 * Shows a dialog of up to ten fastest completion times for each of three difficulty levels, with
 * the date each was set. The constructor loads one private file per level into a TreeMap keyed by
 * seconds, so the maps stay sorted fastest first. addScore updates a map and rewrites its file
 * straight away. The views exist only after onCreate, so a level chosen before the dialog first
 * starts is just stored and then applied by onStart. After that, spinner changes and selectLevel
 * calls redraw the table at once.
 */
package evrotor.qms.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Calendar;
import java.util.Iterator;
import java.util.TreeMap;

import evrotor.qms.lite.R;
import evrotor.qms.logic.DifficultyLevel;

public class BestScoresDialog extends Dialog implements AdapterView.OnItemSelectedListener {

	private static final String SCORE_STRING_FORMAT = "%02d:%02d:%02d";
	private static final String DATE_STRING_FORMAT = "%tY-%tb-%td %tH:%tM:%tS";
	/**
	 * Caps both the stored entries per level and the table rows, which are backed by the ten date
	 * and ten score TextViews.
	 */
	private static final int MAXIMUM_SCORES = 10;
	private static final String BEGINNER_FILENAME = "scores_beginner";
	private static final String INTERMEDIATE_FILENAME = "scores_intermediate";
	private static final String EXPERT_FILENAME = "scores_expert";
	private static final String NEW_FILE_SUFFIX = ".new";

	/**
	 * Level ids 0 to 2 index levelScores, choose the file and are used directly as spinner
	 * positions.
	 */
	private static final int TOTAL_LEVELS = 3;
	private static final int BEGINNER_LEVEL_ID = 0;
	private static final int INTERMEDIATE_LEVEL_ID = 1;
	private static final int EXPERT_LEVEL_ID = 2;

	private Spinner spnBestScoresLevels;

	/**
	 * Stays true until the first onStart, while the spinner and TextViews may not exist yet;
	 * selectLevel checks it so it only redraws once the views are built.
	 */
	private boolean firstStart = true;
	private int selectedLevel;
	private TextView[] tvDates = new TextView[MAXIMUM_SCORES];
	private TextView[] tvScores = new TextView[MAXIMUM_SCORES];
	@SuppressWarnings("unchecked")
	private TreeMap<Integer, Long>[] levelScores = new TreeMap[TOTAL_LEVELS];

	public BestScoresDialog(Context ctx) {
		super(ctx);

		for (int i = 0; i < TOTAL_LEVELS; i++)
			levelScores[i] = new TreeMap<Integer, Long>();

		// Loading happens here rather than in onCreate, so addScore can be called before the
		// dialog is ever shown.
		loadScoresFromFile(BEGINNER_LEVEL_ID);
		loadScoresFromFile(INTERMEDIATE_LEVEL_ID);
		loadScoresFromFile(EXPERT_LEVEL_ID);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.best_scores);
		setTitle(R.string.best_scores_dialog_title);

		spnBestScoresLevels = (Spinner) findViewById(R.id.spnBestScoresLevels);
		tvDates[0] = (TextView) findViewById(R.id.txtBestScoreDate0);
		tvDates[1] = (TextView) findViewById(R.id.txtBestScoreDate1);
		tvDates[2] = (TextView) findViewById(R.id.txtBestScoreDate2);
		tvDates[3] = (TextView) findViewById(R.id.txtBestScoreDate3);
		tvDates[4] = (TextView) findViewById(R.id.txtBestScoreDate4);
		tvDates[5] = (TextView) findViewById(R.id.txtBestScoreDate5);
		tvDates[6] = (TextView) findViewById(R.id.txtBestScoreDate6);
		tvDates[7] = (TextView) findViewById(R.id.txtBestScoreDate7);
		tvDates[8] = (TextView) findViewById(R.id.txtBestScoreDate8);
		tvDates[9] = (TextView) findViewById(R.id.txtBestScoreDate9);
		tvScores[0] = (TextView) findViewById(R.id.txtBestScore0);
		tvScores[1] = (TextView) findViewById(R.id.txtBestScore1);
		tvScores[2] = (TextView) findViewById(R.id.txtBestScore2);
		tvScores[3] = (TextView) findViewById(R.id.txtBestScore3);
		tvScores[4] = (TextView) findViewById(R.id.txtBestScore4);
		tvScores[5] = (TextView) findViewById(R.id.txtBestScore5);
		tvScores[6] = (TextView) findViewById(R.id.txtBestScore6);
		tvScores[7] = (TextView) findViewById(R.id.txtBestScore7);
		tvScores[8] = (TextView) findViewById(R.id.txtBestScore8);
		tvScores[9] = (TextView) findViewById(R.id.txtBestScore9);

		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getContext(), R.array.best_scores_levels,
				android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spnBestScoresLevels.setAdapter(adapter);

		spnBestScoresLevels.setOnItemSelectedListener(this);
	}

	@Override
	protected void onStart() {
		super.onStart();

		// Applies the level stored by any earlier selectLevel call. The later onItemSelected
		// callback for this same position matches selectedLevel, so it does not draw the table a
		// second time.
		if (firstStart) {
			spnBestScoresLevels.setSelection(selectedLevel);
			updateTable();
			firstStart = false;
		}
	}

	/**
	 * Returns -1 for any level without a case, which the isLevelValid checks in selectLevel and
	 * addScore reject.
	 */
	public int getLevelID(DifficultyLevel level) {
		int id = -1;

		switch (level) {
		case BEGINNER:
			id = BEGINNER_LEVEL_ID;
			break;

		case INTERMEDIATE:
			id = INTERMEDIATE_LEVEL_ID;
			break;

		case EXPERT:
			id = EXPERT_LEVEL_ID;
			break;
		}

		return id;
	}

	public void selectLevel(DifficultyLevel l) {
		selectLevel(getLevelID(l));
	}

	public void selectLevel(int levelId) {
		if (isLevelValid(levelId)) {
			selectedLevel = levelId;

			if (!firstStart) {
				spnBestScoresLevels.setSelection(selectedLevel);
				updateTable();
			}
		}
	}

	/**
	 * Scores are kept fastest first; when an insert makes eleven entries, the largest key (the
	 * slowest time) is dropped. For example, with ten times from 60 to 600 seconds, adding 90
	 * removes 600. Adding 700 adds it and then removes it again. The file is rewritten even then.
	 */
	public void addScore(int levelId, int scoreInSeconds) {
		if (isLevelValid(levelId)) {
			levelScores[levelId].put(scoreInSeconds, Calendar.getInstance().getTimeInMillis());
			if (levelScores[levelId].size() > MAXIMUM_SCORES)
				levelScores[levelId].remove(levelScores[levelId].lastKey());
			saveScoresToFile(levelId);
		}
	}

	@Override
	public void onItemSelected(AdapterView<?> arg0, View arg1, int pos, long arg3) {
		// Spinner positions are taken as level ids. The equality check skips a redraw when the
		// selection was set from code to the level already shown.
		if (pos != selectedLevel) {
			selectedLevel = pos;
			updateTable();
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
	}

	private boolean isLevelValid(int levelId) {
		return levelId >= 0 && levelId < TOTAL_LEVELS;
	}

	/**
	 * File layout is an int count followed by that many (int seconds, long millis) pairs, the same
	 * layout saveScoresToFile writes. A missing file or any read error clears the level, even if
	 * some pairs were already read.
	 */
	private void loadScoresFromFile(int levelId) {
		if (!isLevelValid(levelId))
			return;

		String filename = getLevelFilename(levelId);

		DataInputStream dis = null;
		try {
			dis = new DataInputStream(getContext().openFileInput(filename));
			int size = dis.readInt();

			if(size == 0)
				levelScores[levelId].clear();
			
			for (int i = 0; i < size; i++) {
				int score = dis.readInt();
				long date = dis.readLong();
				levelScores[levelId].put(score, date);
			}
		}
		catch (FileNotFoundException ex) {
			// Ignore file not found. First time play
			levelScores[levelId].clear();
		}
		catch (IOException ex) {
			// TODO: Handle file read error
			levelScores[levelId].clear();
		}
		finally {
			if (dis != null)
				try {
					dis.close();
				}
				catch (IOException e) {
				}
		}
	}

	private void saveScoresToFile(int levelId) {
		if (!isLevelValid(levelId))
			return;

		String filename = getLevelFilename(levelId);

		DataOutputStream dos = null;
		try {
			// Written to a new file that replaces the old one only once complete. Write errors are
			// swallowed, so the in-memory scores may differ from the file.
			dos = new DataOutputStream(getContext().openFileOutput(filename + NEW_FILE_SUFFIX, Context.MODE_PRIVATE));

			dos.writeInt(levelScores[levelId].size());

			Iterator<Integer> it = levelScores[levelId].keySet().iterator();
			while (it.hasNext()) {
				Integer score = it.next();
				dos.writeInt(score);

				Long date = levelScores[levelId].get(score);
				dos.writeLong(date);
			}
			dos.close();
			getContext().getFileStreamPath(filename + NEW_FILE_SUFFIX).renameTo(getContext().getFileStreamPath(filename));
		}
		catch (FileNotFoundException ex) {
			// TODO: Handle file not found error
		}
		catch (IOException ex) {
			// TODO: Handle file write error
		}
		finally {
			if (dos != null)
				try {
					dos.close();
				}
				catch (IOException e) {
				}
		}
	}

	/**
	 * Returns null for an invalid id; both callers check isLevelValid first.
	 */
	private String getLevelFilename(int levelId) {
		String filename = null;
		switch (levelId) {
		case BEGINNER_LEVEL_ID:
			filename = BEGINNER_FILENAME;
			break;

		case INTERMEDIATE_LEVEL_ID:
			filename = INTERMEDIATE_FILENAME;
			break;

		case EXPERT_LEVEL_ID:
			filename = EXPERT_FILENAME;
			break;
		}
		return filename;
	}

	/**
	 * Clears all ten rows first, so a level with fewer scores leaves the rest blank instead of
	 * showing the previous level's entries.
	 */
	private void updateTable() {
		Iterator<Integer> it = levelScores[selectedLevel].keySet().iterator();

		for (int i = 0; i < MAXIMUM_SCORES; i++) {
			tvDates[i].setText(null);
			tvScores[i].setText(null);
		}

		int scoreId = 0;
		while (it.hasNext()) {
			Integer score = it.next();
			// Splits seconds into hours, minutes and seconds: 3725 gives 1 h, then (3725 - 3600) /
			// 60 = 2 min, then 5 s, shown as "01:02:05".
			int hours = score / 3600;
			int minutes = (score - hours * 3600) / 60;
			int seconds = score - (hours * 3600) - (minutes * 60);
			String scoreString = String.format(SCORE_STRING_FORMAT, hours, minutes, seconds);

			Long date = levelScores[selectedLevel].get(score);
			Calendar c = Calendar.getInstance();
			c.setTimeInMillis(date);
			// The same Calendar is passed six times because each %t conversion in the format uses
			// its own argument.
			String dateString = String.format(DATE_STRING_FORMAT, c, c, c, c, c, c);

			tvDates[scoreId].setText(dateString);
			tvScores[scoreId++].setText(scoreString);
		}
	}
}
