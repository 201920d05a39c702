package com.galneto.lib.classes;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Subclassing TypeToken keeps the generic argument past erasure, so getType() can return it.
 */
class ComptePrio$1 extends TypeToken<ArrayList<ComptePrio>> {
	public ComptePrio$1() {
	}
}
