// Stand-in for cocos2d-x's activity: the engine's GL view is not part of this project, so there
// is no GL thread and its work runs on the main looper.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class Cocos2dxActivity extends Activity {
	public void runOnGLThread(Runnable runnable) {
		// cocos2d-x's own queues this on its GL view's render thread.
		new Handler(Looper.getMainLooper()).post(runnable);
	}
}
