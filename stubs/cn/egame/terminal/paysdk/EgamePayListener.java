package cn.egame.terminal.paysdk;

import java.util.Map;

/**
 * Part of the stand-in for the Egame pay SDK (a billing service, not rebuilt): the result of
 * EgamePay.pay.
 */
public interface EgamePayListener {

	void paySuccess(Map<String, String> params);

	void payFailed(Map<String, String> params, int errorCode);

	void payCancel(Map<String, String> params);
}
