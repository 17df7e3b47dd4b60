// Stand-in for China Telecom's billing SDK: the answer to its exit dialog.
package cn.egame.terminal.paysdk;

public interface EgameExitListener {
	void exit();
	void cancel();
}
