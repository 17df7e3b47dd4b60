/*
 * Callback handed to the billing classes' exit, which pass it on to IPay.exit.
 */
package com.game.main;

/**
 * Told how an exit dialog was answered: exit() on confirm, cancel() on cancel.
 */
public interface ExitListener {
	void exit();
	void cancel();
}
