/*
 * Raw, untyped ArrayList subclass that cannot itself be extended.
 */
package com.galneto.lib.serveurapi;

import java.util.ArrayList;

public final class ModelList extends ArrayList {
}
