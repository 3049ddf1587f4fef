/*
 * Shows the main layout and adds a WheelView on top of it, sized to the display height less 102
 * px.
 */
package lsp.wofd.com;

import android.app.Activity;
import android.os.Bundle;
import android.view.Display;
import android.view.ViewGroup;
import android.view.WindowManager;

public class main extends Activity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		addWheelView() ;
		
	}
	
	public void addWheelView() {
		
		WheelView thisView= new WheelView(this);
		WindowManager wm= (WindowManager) getSystemService(WINDOW_SERVICE);
		Display d= wm.getDefaultDisplay();	
		int h =d.getHeight();
		// addContentView adds the wheel next to the existing layout instead of replacing it. The
		// width wraps the content.
		addContentView(thisView,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, h - 102));
	}
}
