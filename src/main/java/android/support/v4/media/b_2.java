/*
 * Keeps eight untyped slots filled in one of two ways. The context constructor resolves the
 * material calendar style, builds style objects from resource ids at fixed indices of its
 * attribute array, and paints a Paint with one color from it. The static factory fills the same
 * slots with caller values and this package's id, version code and version name.
 */
package android.support.v4.media;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.os.Build;

import attrs.AttributeResolver;

import com.google.android.material.datepicker.k_2;
import com.galneto.pulceomobile.R;

import java.util.ArrayList;

import styles.StyleableArrays;

import text.ToStringBuilder;

import toolbar.ToolbarClickListener;

import values.ValueUtils;

import widgets.ItemStyleFactory;

/**
 * Holds calendar item styles when built from a context, or package details when built by {@link #a}.
 */
public final class b_2 {
    public Object a;
    public Object g;
    public Object b;
    public Object c;
    public Object d;
    public Object e;
    public Object f;
    public Object h;

    public b_2(Context context) {
        TypedArray typedArray = context.obtainStyledAttributes(AttributeResolver.resolveOrThrow(R.attr.materialCalendarStyle, context, k_2.class.getCanonicalName()).data, StyleableArrays.materialCalendar);
        this.a = ItemStyleFactory.create(context, typedArray.getResourceId(4, 0));
        this.g = ItemStyleFactory.create(context, typedArray.getResourceId(2, 0));
        this.b = ItemStyleFactory.create(context, typedArray.getResourceId(3, 0));
        this.c = ItemStyleFactory.create(context, typedArray.getResourceId(5, 0));
        // Read before the remaining styles but applied to the paint only afterwards, so the typed
        // array must stay unrecycled until then.
        ColorStateList colorStateList = ValueUtils.getColorStateList(context, typedArray, 7);
        this.d = ItemStyleFactory.create(context, typedArray.getResourceId(9, 0));
        this.e = ItemStyleFactory.create(context, typedArray.getResourceId(8, 0));
        this.f = ItemStyleFactory.create(context, typedArray.getResourceId(10, 0));
        Paint paint = new Paint();
        this.h = paint;
        paint.setColor(colorStateList.getDefaultColor());
        // Recycled last, after every read; reading a recycled TypedArray is invalid.
        typedArray.recycle();
    }

    /**
     * If the package lookup throws NameNotFoundException, it propagates and no instance is
     * returned.
     */
    public static b_2 a(Context context, ToolbarClickListener toolbarClickListener, String firstId, String secondId, ArrayList entries, ToStringBuilder toStringBuilder) throws PackageManager.NameNotFoundException {
        String packageName = context.getPackageName();
        String id = toolbarClickListener.getId();
        PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        // API 28 and above use the long version code; older releases offer only the int field, so
        // both become the same decimal string, e.g. 42 becomes "42".
        String versionCode = Build.VERSION.SDK_INT >= 28 ? Long.toString(packageInfo.getLongVersionCode()) : Integer.toString(packageInfo.versionCode);
        String versionName = packageInfo.versionName;
        // A missing version name becomes "0.0", so g is never null here.
        if (versionName == null) {
            versionName = "0.0";
        }
        // Slot meanings differ from the context constructor: here g holds the version name and h
        // the string builder.
        b_2 info = new b_2();
        info.a = firstId;
        info.b = secondId;
        info.c = entries;
        info.d = id;
        info.e = packageName;
        info.f = versionCode;
        info.g = versionName;
        info.h = toStringBuilder;
        return info;
    }

    public b_2() {}
}
