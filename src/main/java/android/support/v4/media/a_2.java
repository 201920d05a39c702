package android.support.v4.media;

import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Bitmap;
import android.media.MediaDescription;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.ResultReceiver;
import android.support.v4.media.session.MediaSessionCompat$QueueItem;
import android.support.v4.media.session.MediaSessionCompat$ResultReceiverWrapper;
import android.support.v4.media.session.MediaSessionCompat$Token;
import android.support.v4.media.session.ParcelableVolumeInfo;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.IntentSenderRequest;
import androidx.recyclerview.widget.LinearLayoutManager$SavedState;
import androidx.recyclerview.widget.StaggeredGridLayoutManager$LazySpanLookup$FullSpanItem;
import androidx.recyclerview.widget.StaggeredGridLayoutManager$SavedState;
import androidx.versionedparcelable.ParcelImpl;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

import extras.ClassLoaderAnchor;

import parceling.StringUtils2;

import holders.ParcelableIntValue;

import java.util.ArrayList;

import layout.FloatPairSavedState;

import navigation.BackStackEntryState;

import savedstate.PositionSavedState;

import snapshot.ParcelableFloatState;
import snapshot.ParcelableIntState;
import snapshot.ParcelableLongState;

import state.ParcelState;

import widgets.MenuSavedState;
import widgets.SpinnerSavedState;

import wrappers.BinderHolder;
import wrappers.IntentHolder;

/**
 * Parcelable.Creator shared by several parcelable types; {@link #a} selects the type that is read.
 */
public final class a_2 implements Parcelable.Creator {
    public final int a;

    public a_2(int type) {
        this.a = type;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (this.a) {
            case 0:
                return new MediaBrowserCompat$MediaItem(parcel);
            case 1:
                Object frameworkDescription = MediaDescription.CREATOR.createFromParcel(parcel);
                if (frameworkDescription == null) {
                    return null;
                }
                String mediaId = ((MediaDescription) frameworkDescription).getMediaId();
                CharSequence title = ((MediaDescription) frameworkDescription).getTitle();
                CharSequence subtitle = ((MediaDescription) frameworkDescription).getSubtitle();
                CharSequence description = ((MediaDescription) frameworkDescription).getDescription();
                Bitmap iconBitmap = ((MediaDescription) frameworkDescription).getIconBitmap();
                Uri iconUri = ((MediaDescription) frameworkDescription).getIconUri();
                Bundle extras = ((MediaDescription) frameworkDescription).getExtras();
                Uri uri = null;
                if (extras != null) {
                    extras.setClassLoader(ClassLoaderAnchor.class.getClassLoader());
                    uri = (Uri) extras.getParcelable("android.support.v4.media.description.MEDIA_URI");
                }
                if (uri != null) {
                    if (!extras.containsKey("android.support.v4.media.description.NULL_BUNDLE_FLAG") || extras.size() != 2) {
                        extras.remove("android.support.v4.media.description.MEDIA_URI");
                        extras.remove("android.support.v4.media.description.NULL_BUNDLE_FLAG");
                    } else {
                        extras = null;
                    }
                }
                if (uri == null) {
                    uri = ((MediaDescription) frameworkDescription).getMediaUri();
                }
                MediaDescriptionCompat descriptionCompat = new MediaDescriptionCompat(mediaId, title, subtitle, description, iconBitmap, iconUri, extras, uri);
                descriptionCompat.u = frameworkDescription;
                return descriptionCompat;
            case 2:
                return new MediaMetadataCompat(parcel);
            case 3:
                return new RatingCompat(parcel.readInt(), parcel.readFloat());
            case 4:
                return new MediaSessionCompat$QueueItem(parcel);
            case 5:
                MediaSessionCompat$ResultReceiverWrapper receiverWrapper = new MediaSessionCompat$ResultReceiverWrapper();
                receiverWrapper.a = ResultReceiver.CREATOR.createFromParcel(parcel);
                return receiverWrapper;
            case 6:
                return new MediaSessionCompat$Token(parcel.readParcelable(null));
            case 7:
                ParcelableVolumeInfo volumeInfo = new ParcelableVolumeInfo();
                volumeInfo.a = parcel.readInt();
                volumeInfo.c = parcel.readInt();
                volumeInfo.d = parcel.readInt();
                volumeInfo.e = parcel.readInt();
                volumeInfo.b = parcel.readInt();
                return volumeInfo;
            case 8:
                return new PlaybackStateCompat(parcel);
            case 9:
                return new ParcelState(parcel);
            case 10:
                return new ActivityResult(parcel);
            case 11:
                StringUtils2.checkNotNullParameter(parcel, "inParcel");
                Parcelable parcelable = parcel.readParcelable(IntentSender.class.getClassLoader());
                StringUtils2.checkNotNull(parcelable);
                IntentSender intentSender = (IntentSender) parcelable;
                Intent intent = (Intent) parcel.readParcelable(Intent.class.getClassLoader());
                int flagsMask = parcel.readInt();
                int flagsValues = parcel.readInt();
                return new IntentSenderRequest(intentSender, intent, flagsMask, flagsValues);
            case 12:
                MenuSavedState menuState = new MenuSavedState();
                menuState.openSubMenuId = parcel.readInt();
                return menuState;
            case 13:
                SpinnerSavedState spinnerState = new SpinnerSavedState(parcel);
                spinnerState.showDropdown = (parcel.readByte() != 0);
                return spinnerState;
            case 14:
                StringUtils2.checkNotNullParameter(parcel, "parcel");
                return new ParcelableIntValue(parcel.readInt());
            case 15:
                StringUtils2.checkNotNullParameter(parcel, "parcel");
                return new ParcelableFloatState(parcel.readFloat());
            case 16:
                StringUtils2.checkNotNullParameter(parcel, "parcel");
                return new ParcelableIntState(parcel.readInt());
            case 17:
                StringUtils2.checkNotNullParameter(parcel, "parcel");
                return new ParcelableLongState(parcel.readLong());
            case 18:
                PositionSavedState positionState = new PositionSavedState(parcel);
                positionState.position = parcel.readInt();
                return positionState;
            case 19:
                StringUtils2.checkNotNullParameter(parcel, "inParcel");
                return new BackStackEntryState(parcel);
            case 20:
                LinearLayoutManager$SavedState linearState = new LinearLayoutManager$SavedState();
                linearState.a = parcel.readInt();
                linearState.b = parcel.readInt();
                linearState.c = parcel.readInt() == 1;
                return linearState;
            case 21:
                StaggeredGridLayoutManager$LazySpanLookup$FullSpanItem spanItem = new StaggeredGridLayoutManager$LazySpanLookup$FullSpanItem();
                spanItem.a = parcel.readInt();
                spanItem.b = parcel.readInt();
                spanItem.d = parcel.readInt() == 1;
                int gapCount = parcel.readInt();
                if (gapCount > 0) {
                    int[] gaps = new int[gapCount];
                    parcel.readIntArray(gaps);
                    spanItem.c = gaps;
                }
                return spanItem;
            case 22:
                StaggeredGridLayoutManager$SavedState staggeredState = new StaggeredGridLayoutManager$SavedState();
                staggeredState.a = parcel.readInt();
                staggeredState.b = parcel.readInt();
                int arrayLength = parcel.readInt();
                staggeredState.c = arrayLength;
                if (arrayLength > 0) {
                    int[] spanOffsets = new int[arrayLength];
                    parcel.readIntArray(spanOffsets);
                    staggeredState.d = spanOffsets;
                }
                arrayLength = parcel.readInt();
                staggeredState.e = arrayLength;
                if (arrayLength > 0) {
                    int[] spanLookup = new int[arrayLength];
                    parcel.readIntArray(spanLookup);
                    staggeredState.f = spanLookup;
                }
                staggeredState.t = parcel.readInt() == 1;
                staggeredState.u = parcel.readInt() == 1;
                staggeredState.v = parcel.readInt() == 1;
                staggeredState.i = parcel.readArrayList(StaggeredGridLayoutManager$LazySpanLookup$FullSpanItem.class.getClassLoader());
                return staggeredState;
            case 23:
                return new ParcelImpl(parcel);
            case 24:
                FloatPairSavedState floatState = new FloatPairSavedState();
                floatState.secondValue = 0.0f;
                floatState.superState = null;
                floatState.firstValue = 0.0f;
                floatState.firstValue = parcel.readFloat();
                floatState.secondValue = parcel.readFloat();
                if (parcel.readInt() == 1) {
                    floatState.superState = parcel.readParcelable(Object.class.getClassLoader());
                }
                return floatState;
            case 26:
                int accountEnd = StringUtils2.readHeader(parcel);
                long expirationTimeSecs = 0L;
                String id = null;
                String idToken = null;
                String email = null;
                String displayName = null;
                Uri photoUrl = null;
                String serverAuthCode = null;
                String obfuscatedIdentifier = null;
                String givenName = null;
                String familyName = null;
                int versionCode = 0;
                ArrayList grantedScopes = null;
                while (parcel.dataPosition() < accountEnd) {
                    int header = parcel.readInt();
                    switch ((char)header) {
                        case '\u0001': {
                            versionCode = StringUtils2.readInt(header, parcel);
                            continue;
                        }
                        case '\u0002': {
                            id = StringUtils2.readString(header, parcel);
                            continue;
                        }
                        case '\u0003': {
                            idToken = StringUtils2.readString(header, parcel);
                            continue;
                        }
                        case '\u0004': {
                            email = StringUtils2.readString(header, parcel);
                            continue;
                        }
                        case '\u0005': {
                            displayName = StringUtils2.readString(header, parcel);
                            continue;
                        }
                        case '\u0006': {
                            photoUrl = (Uri) StringUtils2.readParcelable(parcel, header, Uri.CREATOR);
                            continue;
                        }
                        case '\u0007': {
                            serverAuthCode = StringUtils2.readString(header, parcel);
                            continue;
                        }
                        case '\b': {
                            expirationTimeSecs = StringUtils2.readLong(header, parcel);
                            continue;
                        }
                        case '\t': {
                            obfuscatedIdentifier = StringUtils2.readString(header, parcel);
                            continue;
                        }
                        case '\n': {
                            grantedScopes = StringUtils2.readTypedList(parcel, header, Scope.CREATOR);
                            continue;
                        }
                        case '\u000b': {
                            givenName = StringUtils2.readString(header, parcel);
                            continue;
                        }
                        case '\f': {
                            familyName = StringUtils2.readString(header, parcel);
                            continue;
                        }
                    }
                    StringUtils2.skipUnknownField(header, parcel);
                }
                StringUtils2.ensureAtEnd(accountEnd, parcel);
                return new GoogleSignInAccount(versionCode, id, idToken, email, displayName, photoUrl, serverAuthCode, expirationTimeSecs, obfuscatedIdentifier, grantedScopes, givenName, familyName);
            case 27:
                int intentEnd = StringUtils2.readHeader(parcel);
                Intent resultIntent = null;
                while (parcel.dataPosition() < intentEnd) {
                    int header = parcel.readInt();
                    if ((char)header != '\u0001') {
                        StringUtils2.skipUnknownField(header, parcel);
                        continue;
                    }
                    resultIntent = (Intent) StringUtils2.readParcelable(parcel, header, Intent.CREATOR);
                }
                StringUtils2.ensureAtEnd(intentEnd, parcel);
                return new IntentHolder(resultIntent);
            case 28:
                return new BinderHolder(parcel.readStrongBinder());
        }
        // Every other type value reads a Scope written as a safe-parcelable
        int scopeEnd = StringUtils2.readHeader(parcel);
        int versionCode = 0;
        String scopeUri = null;
        while (parcel.dataPosition() < scopeEnd) {
            int header = parcel.readInt();
            char fieldId = (char)header;
            if (fieldId != '\u0001') {
                if (fieldId != '\u0002') {
                    StringUtils2.skipUnknownField(header, parcel);
                    continue;
                }
                scopeUri = StringUtils2.readString(header, parcel);
                continue;
            }
            versionCode = StringUtils2.readInt(header, parcel);
        }
        StringUtils2.ensureAtEnd(scopeEnd, parcel);
        return new Scope(versionCode, scopeUri);
    }

    @Override
    public final Object[] newArray(int size) {
        switch (this.a) {
            case 0:
                return new MediaBrowserCompat$MediaItem[size];
            case 1:
                return new MediaDescriptionCompat[size];
            case 2:
                return new MediaMetadataCompat[size];
            case 3:
                return new RatingCompat[size];
            case 4:
                return new MediaSessionCompat$QueueItem[size];
            case 5:
                return new MediaSessionCompat$ResultReceiverWrapper[size];
            case 6:
                return new MediaSessionCompat$Token[size];
            case 7:
                return new ParcelableVolumeInfo[size];
            case 8:
                return new PlaybackStateCompat[size];
            case 9:
                return new ParcelState[size];
            case 10:
                return new ActivityResult[size];
            case 11:
                return new IntentSenderRequest[size];
            case 12:
                return new MenuSavedState[size];
            case 13:
                return new SpinnerSavedState[size];
            case 14:
                return new ParcelableIntValue[size];
            case 15:
                return new ParcelableFloatState[size];
            case 16:
                return new ParcelableIntState[size];
            case 17:
                return new ParcelableLongState[size];
            case 18:
                return new PositionSavedState[size];
            case 19:
                return new BackStackEntryState[size];
            case 20:
                return new LinearLayoutManager$SavedState[size];
            case 21:
                return new StaggeredGridLayoutManager$LazySpanLookup$FullSpanItem[size];
            case 22:
                return new StaggeredGridLayoutManager$SavedState[size];
            case 23:
                return new ParcelImpl[size];
            case 24:
                return new FloatPairSavedState[size];
            case 26:
                return new GoogleSignInAccount[size];
            case 27:
                return new IntentHolder[size];
            case 28:
                return new BinderHolder[size];
        }
        return new Scope[size];
    }
}
