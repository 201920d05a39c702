package com.galneto.lib.classes;

public class Banque implements Comparable
{
  /**
   * The cast runs before the throw, so an argument that is not a Banque fails with
   * ClassCastException.
   */
  @Override
  public final int compareTo( Object o )
  {
    // La comparaison lève systématiquement une exception
    ((Banque) o).getClass();
    throw new NullPointerException();
  }
}
