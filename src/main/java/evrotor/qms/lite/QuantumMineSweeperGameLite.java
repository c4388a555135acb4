/*
 * Fixes the shared game activity to the beginner level and, in its customStartup override, shows
 * an extra message panel whose button and label both open the app's store page.
 */
package evrotor.qms.lite;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import evrotor.qms.QuantumMineSweeperGame;
import evrotor.qms.logic.DifficultyLevel;

public class QuantumMineSweeperGameLite extends QuantumMineSweeperGame{
	
	
	//***********NEW VARIABLES FOR THE LITE VERSION*************
	private LinearLayout llCustomMessageContainer;
	private ImageButton btnDonate;
	private TextView lblCustomMsg;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate so the flag is already true while the base class runs its own
		// setup.
		IS_LITE = true;
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void customStartup() {
		// The views must be looked up first; otherwise the fields are still null when the
		// listeners are attached.
		getControls();
		
		btnDonate.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) { donate(); }
		});
		
		lblCustomMsg.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) { donate(); }
		});
		
		llCustomMessageContainer.setVisibility(View.VISIBLE);
	}

	@Override
	protected DifficultyLevel loadLevel() {
		// Always returns beginner, whatever level was chosen or stored.
		return DifficultyLevel.BEGINNER;
	}
	
	private void getControls(){		
		llCustomMessageContainer = (LinearLayout)findViewById(R.id.llCustomMessageContainer);
		btnDonate = (ImageButton)findViewById(R.id.btnDonate);
		lblCustomMsg = (TextView)findViewById(R.id.lblCustomMessage);
	}
	
	private void donate(){
		Uri uri = Uri.parse("market://details?id=evrotor.qms");
		Intent openMarket = new Intent(Intent.ACTION_VIEW, uri);
		
		// startActivity throws if no installed app handles the intent; the exception is swallowed,
		// so the tap then does nothing.
		try {
			startActivity(openMarket);
		}
		catch (Exception ex) {
			// No market app available; ignore
		}
	}

}
