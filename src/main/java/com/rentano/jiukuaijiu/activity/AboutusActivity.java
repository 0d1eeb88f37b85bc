/*
 * Shows the about screen: onCreate inflates the layout, looks up two image buttons and two text
 * labels, and gives each button its own click listener built with this activity, while
 * applyWhiteText recolours both labels white.
 */
package com.rentano.jiukuaijiu.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentano.tejiukuaijiu.R;

public class AboutusActivity extends Activity {

	private ImageView weixinButton;
	private ImageView qzoneButton;
	TextView weixinText;
	TextView qzoneText;
	/**
	 * Needs weixinText and qzoneText assigned first, as onCreate does.
	 */
	public final void applyWhiteText(){
		weixinText.setTextColor(Color.parseColor("#ffffff"));
		qzoneText.setTextColor(Color.parseColor("#ffffff"));
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_aboutus);
		weixinButton = (ImageView)findViewById(R.id.weixinbt);
		qzoneButton = (ImageView)findViewById(R.id.qzone);
		weixinText = (TextView)findViewById(R.id.weixintext);
		qzoneText = (TextView)findViewById(R.id.qzonetext);
		// Each listener is handed this activity, which lets it reach the package-visible fields,
		// including the two labels applyWhiteText uses.
		weixinButton.setOnClickListener(new AboutusUnopenedClickListener(this, (byte) 0));
		qzoneButton.setOnClickListener(new AboutusQzoneClickListener(this, (byte) 0));
	}

}
