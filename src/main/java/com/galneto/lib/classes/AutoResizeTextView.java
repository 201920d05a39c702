/*
 * Text view subclass that records the last line limit passed to setLines, setMaxLines or
 * setSingleLine in lineCount. getMaxLines reports that recorded value instead of asking the
 * superclass. The text, line-spacing and text-change overrides only pass their arguments to the
 * superclass.
 */
package com.galneto.lib.classes;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.widget.TextView;

import l.e1_2;

/**
 *
 * Cette classe fonctionne comme un TextView standard.
 * Simplement il s'ajuste automatiquement de sorte que son texte occupe en hauteur autant de place disponible
 * dans le conteneur parent sans y déborder.
 *
 */

public class AutoResizeTextView extends e1_2
{
  // //////////////////////////////////////////////////////////////////////////////////////////////
  // //////////////////////////////////////////////////////////////////////////////////////////////
  // BEANS
  // //////////////////////////////////////////////////////////////////////////////////////////////
  public int     lineCount;


  // //////////////////////////////////////////////////////////////////////////////////////////////
  // SETTERS
  // //////////////////////////////////////////////////////////////////////////////////////////////
  @Override
  public void setLines( int lines )
  {
    super.setLines( lines );
    // Saved so that getMaxLines can return it; setMaxLines writes the same field.
    lineCount = lines;
  }

  @Override
  public void setMaxLines( int maxlines )
  {
    super.setMaxLines( maxlines );
    // setLines and setMaxLines share lineCount, so the last call wins. For example, setLines(3)
    // then setMaxLines(5) makes getMaxLines return 5.
    lineCount = maxlines;
  }

  @Override
  public final void setSingleLine()
  {
    super.setSingleLine();
    lineCount = 1;
  }

  @Override
  public void setSingleLine( boolean singleLine )
  {
    super.setSingleLine( singleLine );
    if( singleLine )
    {
      lineCount = 1;
    }
    else
    {
      // Turning single-line mode off stores -1, and getMaxLines then returns -1 instead of any
      // earlier count.
      lineCount = -1;
    }
  }

  @Override
  public final void onSizeChanged( int w, int h, int oldw, int oldh )
  {
    throw new NullPointerException();
  }

  @Override
  public final void onTextChanged( CharSequence text, int start, int before, int after )
  {
    super.onTextChanged( text, start, before, after );
  }

  @Override
  public final void setLineSpacing( float add, float mult )
  {
    super.setLineSpacing( add, mult );
  }

  @Override
  public final void setText( CharSequence text, TextView.BufferType type )
  {
    super.setText( text, type );
  }

  @Override
  public void setTextSize( float size )
  {
    throw new NullPointerException();
  }

  @Override
  public final void setTextSize( int unit, float size )
  {
    Context context = getContext();
    TypedValue.applyDimension( unit, size, (context == null ? Resources.getSystem() : context.getResources()).getDisplayMetrics() );
    throw new NullPointerException();
  }

  @Override
  public int getMaxLines()
  {
    // Returns only the tracked value; until one of the setters above runs, this is the field's
    // default of 0.
    return lineCount;
  }

  public void setMinTextSize( float minTextSize )
  {
  }

  /**
   * Protected, so only subclasses or classes in this package can create an instance.
   */
  protected AutoResizeTextView()
  {
    super( null, null );
  }

  /**
   * Declares no methods; AutoResizeTextViewSizeTester is its implementation.
   */
  public interface SizeTester
  {
  }
}
