/*
 * Shows a fixed sequence of tutorial images one at a time. onCreate picks the Hebrew or default
 * slide set from the device locale, looks up the views and wires all four buttons to onClick.
 * onStart resets to the first slide each time the dialog is shown. onClick moves the index by one
 * or dismisses, and showSlide updates the image, the counter and the enabled state of Prev and
 * Next together, so these never disagree.
 */
package evrotor.qms.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import evrotor.qms.lite.R;

/**
 * The tutorial: slides shown one at a time, with Prev and Next to step through them. Skip and
 * Finish close it with dismiss, so the owner's dismiss listener runs once.
 */
public class TutorialDialog extends Dialog implements View.OnClickListener {

	/**
	 * Both arrays hold sixteen slides in the same order, so the total label and the navigation
	 * limits match whichever set is chosen.
	 */
	private static final int[] SLIDES = { R.drawable.img_tutorial_slide01, R.drawable.img_tutorial_slide02,
			R.drawable.img_tutorial_slide03, R.drawable.img_tutorial_slide04, R.drawable.img_tutorial_slide05,
			R.drawable.img_tutorial_slide06, R.drawable.img_tutorial_slide07, R.drawable.img_tutorial_slide08,
			R.drawable.img_tutorial_slide09, R.drawable.img_tutorial_slide10, R.drawable.img_tutorial_slide11,
			R.drawable.img_tutorial_slide12, R.drawable.img_tutorial_slide13, R.drawable.img_tutorial_slide14,
			R.drawable.img_tutorial_slide15, R.drawable.img_tutorial_slide16 };
	private static final int[] SLIDES_HEB = { R.drawable.img_tutorial_slide01_heb, R.drawable.img_tutorial_slide02_heb,
			R.drawable.img_tutorial_slide03_heb, R.drawable.img_tutorial_slide04_heb, R.drawable.img_tutorial_slide05_heb,
			R.drawable.img_tutorial_slide06_heb, R.drawable.img_tutorial_slide07_heb, R.drawable.img_tutorial_slide08_heb,
			R.drawable.img_tutorial_slide09_heb, R.drawable.img_tutorial_slide10_heb, R.drawable.img_tutorial_slide11_heb,
			R.drawable.img_tutorial_slide12_heb, R.drawable.img_tutorial_slide13_heb, R.drawable.img_tutorial_slide14_heb,
			R.drawable.img_tutorial_slide15_heb, R.drawable.img_tutorial_slide16_heb };

	private int[] slides;
	/**
	 * Zero-based index into slides; the counter label shows it plus one.
	 */
	private int currentSlide;
	private ImageView ivSlides;
	private TextView tvCurrentSlide;
	private Button btnPrev, btnNext;

	public TutorialDialog(Context ctx) {
		super(ctx);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.tutorial);
		setTitle(R.string.game_tutorial_dialog_title);

		// Hebrew is "iw" on older systems and "he" on newer ones.
		String language = getContext().getResources().getConfiguration().locale.getLanguage();
		// Any other language falls back to SLIDES.
		slides = language.equals("iw") || language.equals("he") ? SLIDES_HEB : SLIDES;

		ivSlides = (ImageView) findViewById(R.id.ivGameTutorialSlides);
		tvCurrentSlide = (TextView) findViewById(R.id.tvGameTutorialCurrentSlide);
		((TextView) findViewById(R.id.tvGameTutorialTotalSlides)).setText(Integer.toString(slides.length));
		btnPrev = (Button) findViewById(R.id.btnGameTutorialPrevSlide);
		btnNext = (Button) findViewById(R.id.btnGameTutorialNextSlide);

		btnPrev.setOnClickListener(this);
		btnNext.setOnClickListener(this);
		findViewById(R.id.btnGameTutorialSkip).setOnClickListener(this);
		findViewById(R.id.btnGameTutorialFinish).setOnClickListener(this);
	}

	/**
	 * Every showing starts at the first slide.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		showSlide(0);
	}

	@Override
	public void onClick(View v) {
		// A click that is neither Prev nor Next can only come from Skip or Finish, the only other
		// views given this listener.
		if (v == btnPrev)
			showSlide(currentSlide - 1);
		else if (v == btnNext)
			showSlide(currentSlide + 1);
		else
			dismiss();
	}

	/**
	 * Prev and Next are disabled at the ends, so the index stays within the slides.
	 */
	private void showSlide(int slide) {
		currentSlide = slide;
		ivSlides.setImageResource(slides[slide]);
		tvCurrentSlide.setText(Integer.toString(slide + 1));
		// With sixteen slides, slide 0 disables Prev and slide 15 disables Next; both are enabled
		// for every slide in between.
		btnPrev.setEnabled(slide > 0);
		btnNext.setEnabled(slide < slides.length - 1);
	}
}
