/*
 * Holds static lookup tables, filled once when the class loads, that turn a constant's position
 * into a small case number a switch can branch on. Each array is sized to its constant count, and
 * slots that are not listed stay 0. Each write sits in its own try that swallows NoSuchFieldError,
 * so a constant missing at run time leaves its slot at 0 instead of stopping the rest.
 */
package com.galneto.semv2;

import android.os.AsyncTask;

import com.galneto.lib.general.EnumBanque;

// Switch tables mapping enum ordinals to case labels
public abstract class EnumSwitchMaps {
	public static final int[] $SwitchMap$com$galneto$lib$general$EnumBanque$TypeAppli = new int[EnumBanque.TypeAppli.values().length];
	/**
	 * indexMap is filled by fixed positions rather than by named constants: position 10 maps to 1,
	 * 2 to 2, 5 to 3, 6 to 4, 8 to 5, 4 to 6, 0 to 7 and 1 to 8. Positions 3, 7 and 9 stay 0.
	 */
	public static final int[] indexMap;
	public static final int[] $SwitchMap$android$os$AsyncTask$Status;

	static {
		try {
			$SwitchMap$com$galneto$lib$general$EnumBanque$TypeAppli[EnumBanque.TypeAppli.CaisseEpargne.ordinal()] = 1;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			$SwitchMap$com$galneto$lib$general$EnumBanque$TypeAppli[EnumBanque.TypeAppli.Palatine.ordinal()] = 2;
		} catch (NoSuchFieldError ignored) {
		}
		indexMap = new int[util.EnumCodes.values(11).length];
		try {
			indexMap[10] = 1;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			indexMap[2] = 2;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			indexMap[5] = 3;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			indexMap[6] = 4;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			indexMap[8] = 5;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			indexMap[4] = 6;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			indexMap[0] = 7;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			indexMap[1] = 8;
		} catch (NoSuchFieldError ignored) {
		}
		// AsyncTask.Status maps FINISHED to 1, PENDING to 2 and RUNNING to 3.
		$SwitchMap$android$os$AsyncTask$Status = new int[AsyncTask.Status.values().length];
		try {
			$SwitchMap$android$os$AsyncTask$Status[AsyncTask.Status.FINISHED.ordinal()] = 1;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			$SwitchMap$android$os$AsyncTask$Status[AsyncTask.Status.PENDING.ordinal()] = 2;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			$SwitchMap$android$os$AsyncTask$Status[AsyncTask.Status.RUNNING.ordinal()] = 3;
		} catch (NoSuchFieldError ignored) {
		}
	}
}
