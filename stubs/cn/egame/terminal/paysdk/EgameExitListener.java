package cn.egame.terminal.paysdk;

/**
 * Part of the stand-in for the Egame pay SDK (a billing service, not rebuilt): the answer to
 * EgamePay.exit's confirm dialog.
 */
public interface EgameExitListener {

	void exit();

	void cancel();
}
