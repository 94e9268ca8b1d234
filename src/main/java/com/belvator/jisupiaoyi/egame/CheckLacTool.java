/*
 * Decides from the phone's current cell whether its location area code appears in a table bundled
 * as an asset. It returns 1 for a match and 0 for no match. It also returns 0 when the network
 * operator starts with 46001 or 46003, prefixes that getProvidersType maps to TYPE_CU and TYPE_CT.
 * It returns -1 when there is no GSM cell or no valid LAC, or when any error is thrown. The table
 * is read once into a static buffer that every later call reuses.
 */
package com.belvator.jisupiaoyi.egame;

import android.app.Activity;
import android.content.Context;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;
import android.util.Log;

import java.io.InputStream;

public class CheckLacTool {

	/**
	 * Null until the first lookup that reaches the table, then fixed at 29580 bytes, which is 9860
	 * three-byte entries.
	 */
	private static byte[] lacTable = null;

	public static int isGoodLac(Activity act) {
		int result = -1;

		TelephonyManager telephonyManager = (TelephonyManager) act
				.getSystemService(Context.TELEPHONY_SERVICE);

		try {
			String networkOperator = telephonyManager.getNetworkOperator();
			if (networkOperator.startsWith("46001")
					|| networkOperator.startsWith("46003")) {

				Log.d("CellLac", "not cm ");
				result = 0;
			} else {

				try {

					CellLocation cellLocation = telephonyManager
							.getCellLocation();
					if (cellLocation instanceof GsmCellLocation) {
						// Calls getCellLocation a second time instead of reusing cellLocation, so
						// the null check below guards this second result.
						GsmCellLocation gsmCellLocation = (GsmCellLocation) telephonyManager
								.getCellLocation();

						if (gsmCellLocation == null) {
							Log.d("CellLac", "location null ");
						} else {
							int lac = gsmCellLocation.getLac();
							// Values below 1 are treated as no LAC available, and result stays -1.
							if (lac < 1) {
								Log.d("CellLac", "lac not  found ");
							} else {
								boolean found = false;
								// Loads the table only once. A failed read leaves lacTable
								// allocated, so later calls scan whatever was read.
								if (lacTable == null) {
									lacTable = new byte[29580];

									InputStream is = act.getResources()
											.getAssets().open("d_cell.png");// open()方法打开读取的文件的名字
									int index = 0;
									int readlen = 0;
									// Reads until the stream ends or the buffer is full; once
									// index reaches the length, the requested count is 0, read
									// returns 0 and the loop stops.
									while ((readlen = is.read(lacTable, index,
											lacTable.length - index)) > 0) {
										index += readlen; // 计算出读取长度
										// 最大长度BUFFER - 已经读出的长度。
									}
									is.close();
								}

								for (int i = 0; i < lacTable.length / 3; i++) {

									int b1 = lacTable[i * 3] & 0xFF;
									int b2 = lacTable[i * 3 + 1] & 0xFF;
									int b3 = lacTable[i * 3 + 2] & 0xFF;

									// Each entry is a big-endian 24-bit number; for example, bytes
									// 0x01 0x02 0x03 give 65536 + 512 + 3 = 66051.
									int tableLac = b1 * 256 * 256 + b2 * 256 + b3;

									if (tableLac == lac) {
										found = true;
										Log.d("CellLac", "found " + lac);

										break;
									}
								}

								if (found) {
									result = 1;

								} else {
									// 没有找到
									Log.d("CellLac",
											"not found cm " + lac + " "
													+ gsmCellLocation.getCid());

									result = 0;
								}

							}

						}
					}
				} catch (Throwable e) {

					// Any failure in the lookup, including a missing asset, is only printed, so
					// the method returns -1.
					e.printStackTrace();

				}

			}

		} catch (Throwable e) {

			e.printStackTrace();

		}

		return result;
	}

}
