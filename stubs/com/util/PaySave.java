// Stand-in for the pay log: each purchase is one line of paylog.txt in the app's files dir.
package com.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

public class PaySave {
	Context context;
	public PaySave(Context context) {
		this.context = context;
	}
	public void savePayLog(boolean success, String consumeCode, int price, String payCode,
			String actionMsg, String extends1, String other) {
		try (Writer w = new OutputStreamWriter(new FileOutputStream(new File(context.getFilesDir(), "paylog.txt"), true), "UTF-8")) {
			w.write(success + "," + consumeCode + "," + price + "," + payCode + "," + actionMsg + "," + extends1 + "," + other + "\n");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
