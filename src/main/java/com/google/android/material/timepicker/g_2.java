/*
 * Rebuilds account and auth objects from a Parcel, choosing one of twenty-three result shapes by
 * the integer a fixed at construction. Every branch except index 0 follows the same pattern.
 * readObjectHeader returns an end offset, then a loop reads one int header per field and uses its
 * low 16 bits as the field id. Each id goes to the matching StringUtils2 reader, unrecognised ids
 * go to skipUnknownField, and ensureAtEnd receives the end offset after the loop. Values are held
 * in locals until the loop finishes, so fields may arrive in any order. newArray uses the same
 * index table to build typed arrays.
 */
package com.google.android.material.timepicker;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.android.gms.internal.firebase_auth_api.zzafn;
import com.google.android.gms.internal.firebase_auth_api.zzafq;
import com.google.android.gms.internal.firebase_auth_api.zzagr;
import com.google.android.gms.internal.firebase_auth_api.zzagt;

import parceling.StringUtils2;

import auth.AuthData;
import auth.AuthLinks;
import auth.AuthTimeInfo;
import auth.AuthUserInfo;
import auth.SendFluxTask;
import auth.SmdRequestSender;

import bundledata.BundleWrapper;

import java.util.ArrayList;

import account.PhoneCredentials;
import account.EmptyPayload;
import account.EnrolledFactor;
import account.ComptesClickListener;
import account.DelayedRunnable;
import account.SwipeRefreshListener;
import account.BeneficiaryValidator;

/** Creates the parcelable selected by the type index given at construction. */
public final class g_2 implements Parcelable.Creator {
    /**
     * Type index that both createFromParcel and newArray switch on. Values 0 to 21 pick a specific
     * type, and any other value, including a negative one, falls through to the BundleWrapper
     * branch.
     */
    public final int a;

    /**
     * The index is stored without a range check; out-of-range values are handled by the default
     * branches rather than rejected here.
     */
    public g_2(int a) {
        this.a = a;
    }

    /**
     * When a field id appears twice, the later value wins because each branch just reassigns its
     * local. Ids that never appear leave their local at null, false or 0.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int type = this.a;
        switch (type) {
            case 0:
                // Index 0 hands the whole read to h_2's Parcel constructor instead of using the
                // field loop the other indexes use.
                return new h_2(parcel);
            case 1: {
                // Every object local starts at null, so an absent field leaves the matching
                // AuthData member null. emailVerified is a primitive and defaults to false
                // instead.
                ArrayList enrolledFactors = null;
                account.ProviderInfo providerInfo = null;
                AuthLinks authLink = null;
                ArrayList mfaInfo = null;
                ArrayList providers = null;
                String tenantId = null;
                Boolean bool = null;
                AuthTimeInfo authTimeInfo = null;
                zzafn cred = null;
                AuthUserInfo authUserInfo = null;
                String first = null;
                String second = null;
                boolean emailVerified = false;
                // end marks where this object's fields stop. The loop runs only while dataPosition
                // is before it, so an object with no fields exits at once.
                int end = StringUtils2.readObjectHeader(parcel);
                // Each pass hands the header to a reader or to skipUnknownField, and the loop
                // relies on that call to move dataPosition forward.
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Casting to char keeps the low 16 bits of the header as the field id; for
                    // example, a header of 0x00080003 gives id 3.
                    char field = (char) header;
                    if (field == 1) {
                        // Field 1 is a nested zzafn read through its own CREATOR.
                        cred = (zzafn) StringUtils2.readParcelable(parcel, header, zzafn.CREATOR);
                    } else if (field == 2) {
                        authUserInfo = (AuthUserInfo) StringUtils2.readParcelable(parcel, header, AuthUserInfo.CREATOR);
                    } else if (field == 3) {
                        first = StringUtils2.readString(header, parcel);
                    } else if (field == 4) {
                        second = StringUtils2.readString(header, parcel);
                    } else if (field == 5) {
                        // Field 5 is a list of the same AuthUserInfo type that field 2 reads as a
                        // single value.
                        providers = StringUtils2.readTypedList(parcel, header, AuthUserInfo.CREATOR);
                    } else if (field == 6) {
                        mfaInfo = StringUtils2.readStringList(header, parcel);
                    } else if (field == 7) {
                        tenantId = StringUtils2.readString(header, parcel);
                    } else if (field == 8) {
                        // A zero size means the Boolean was written as null
                        int size = StringUtils2.readSize(header, parcel);
                        if (size == 0) {
                            bool = null;
                        } else {
                            // A non-zero size must pass checkSize against the 4 bytes of an int
                            // before the int is read. A non-zero int becomes TRUE, so 1 gives TRUE
                            // and 0 gives FALSE, and together with the null case this gives three
                            // states.
                            StringUtils2.checkSize(parcel, size, 4);
                            bool = Boolean.valueOf(parcel.readInt() != 0);
                        }
                    } else if (field == '\t') {
                        authTimeInfo = (AuthTimeInfo) StringUtils2.readParcelable(parcel, header, AuthTimeInfo.CREATOR);
                    } else if (field == '\n') {
                        emailVerified = StringUtils2.readBoolean(header, parcel);
                    } else if (field == 11) {
                        providerInfo = (account.ProviderInfo) StringUtils2.readParcelable(parcel, header, account.ProviderInfo.CREATOR);
                    } else if (field == '\f') {
                        authLink = (AuthLinks) StringUtils2.readParcelable(parcel, header, AuthLinks.CREATOR);
                    } else if (field != '\r') {
                        StringUtils2.skipUnknownField(header, parcel);
                    } else {
                        enrolledFactors = StringUtils2.readTypedList(parcel, header, zzafq.CREATOR);
                    }
                }
                // Called with end only after the loop, once every field, read or skipped, has been
                // consumed.
                StringUtils2.ensureAtEnd(end, parcel);
                // AuthData is filled by assigning its fields after the loop. Field 1 becomes
                // request, 3 token, 4 refreshToken, 8 newUser, 11 profile, 12 links and 13
                // enrolledFactors, so a new wire id needs both a branch above and an assignment
                // here.
                AuthData authData = new AuthData();
                authData.request = cred;
                authData.user = authUserInfo;
                authData.token = first;
                authData.refreshToken = second;
                authData.providers = providers;
                authData.mfaInfo = mfaInfo;
                authData.tenantId = tenantId;
                // newUser keeps the three states read from field 8, and stays null when the field
                // is absent.
                authData.newUser = bool;
                authData.timeInfo = authTimeInfo;
                authData.emailVerified = emailVerified;
                authData.profile = providerInfo;
                authData.links = authLink;
                authData.enrolledFactors = enrolledFactors;
                return authData;
            }
            case 2: {
                // Two longs: id 1 becomes the constructor's first argument and id 2 its second. A
                // missing id leaves 0.
                int end = StringUtils2.readObjectHeader(parcel);
                long secondTimestamp = 0;
                long firstTimestamp = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        firstTimestamp = StringUtils2.readLong(header, parcel);
                    } else if (field != 2) {
                        StringUtils2.skipUnknownField(header, parcel);
                    } else {
                        secondTimestamp = StringUtils2.readLong(header, parcel);
                    }
                }
                StringUtils2.ensureAtEnd(end, parcel);
                return new AuthTimeInfo(firstTimestamp, secondTimestamp);
            }
            case 3: {
                // Session data nests other parcelables, each read through its own CREATOR. Id 2 is
                // an AuthProfile, 4 a ProviderInfo and 5 an AuthData, while ids 1 and 6 are lists
                // of EnrolledFactor and DelayedRunnable.
                int end = StringUtils2.readObjectHeader(parcel);
                ArrayList factors = null;
                AuthData authData = null;
                account.ProviderInfo providerInfo = null;
                String second = null;
                auth.AuthProfile authProfile = null;
                ArrayList runnables = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        factors = StringUtils2.readTypedList(parcel, header, EnrolledFactor.CREATOR);
                    } else if (field == 2) {
                        authProfile = (auth.AuthProfile) StringUtils2.readParcelable(parcel, header, auth.AuthProfile.CREATOR);
                    } else if (field == 3) {
                        second = StringUtils2.readString(header, parcel);
                    } else if (field == 4) {
                        providerInfo = (account.ProviderInfo) StringUtils2.readParcelable(parcel, header, account.ProviderInfo.CREATOR);
                    } else if (field == 5) {
                        authData = (AuthData) StringUtils2.readParcelable(parcel, header, AuthData.CREATOR);
                    } else if (field != 6) {
                        StringUtils2.skipUnknownField(header, parcel);
                    } else {
                        runnables = StringUtils2.readTypedList(parcel, header, DelayedRunnable.CREATOR);
                    }
                }
                StringUtils2.ensureAtEnd(end, parcel);
                // Constructor arguments follow wire ids 1 to 6 in order.
                return new auth.AuthSessionData(factors, authProfile, second, providerInfo, authData, runnables);
            }
            case 4: {
                // The local second holds id 1 and str holds id 2; they become primaryValue and
                // secondaryValue respectively.
                int end = StringUtils2.readObjectHeader(parcel);
                String str = null;
                ArrayList factors = null;
                ArrayList runnables = null;
                AuthData authData = null;
                String second = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        second = StringUtils2.readString(header, parcel);
                    } else if (field == 2) {
                        str = StringUtils2.readString(header, parcel);
                    } else if (field == 3) {
                        factors = StringUtils2.readTypedList(parcel, header, EnrolledFactor.CREATOR);
                    } else if (field == 4) {
                        runnables = StringUtils2.readTypedList(parcel, header, DelayedRunnable.CREATOR);
                    } else if (field != 5) {
                        StringUtils2.skipUnknownField(header, parcel);
                    } else {
                        authData = (AuthData) StringUtils2.readParcelable(parcel, header, AuthData.CREATOR);
                    }
                }
                StringUtils2.ensureAtEnd(end, parcel);
                // Filled by field assignment after the loop, like AuthData in index 1.
                auth.AuthProfile authProfile = new auth.AuthProfile();
                authProfile.primaryValue = second;
                authProfile.secondaryValue = str;
                authProfile.enrolledFactors = factors;
                authProfile.delayedRunnables = runnables;
                authProfile.authData = authData;
                return authProfile;
            }
            case 5: {
                // AuthLinks takes the EnrolledFactor list from id 1 first and the DelayedRunnable
                // list from id 2 second.
                int end = StringUtils2.readObjectHeader(parcel);
                ArrayList runnables = null;
                ArrayList factors = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        factors = StringUtils2.readTypedList(parcel, header, EnrolledFactor.CREATOR);
                    } else if (field != 2) {
                        StringUtils2.skipUnknownField(header, parcel);
                    } else {
                        runnables = StringUtils2.readTypedList(parcel, header, DelayedRunnable.CREATOR);
                    }
                }
                StringUtils2.ensureAtEnd(end, parcel);
                return new AuthLinks(factors, runnables);
            }
            case 6: {
                // Two strings from ids 1 and 2 and a flag from id 3; the flag stays false if id 3
                // is absent.
                int end = StringUtils2.readObjectHeader(parcel);
                boolean flag = false;
                String first = null;
                String second = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        first = StringUtils2.readString(header, parcel);
                    } else if (field == 2) {
                        second = StringUtils2.readString(header, parcel);
                    } else if (field != 3) {
                        StringUtils2.skipUnknownField(header, parcel);
                    } else {
                        flag = StringUtils2.readBoolean(header, parcel);
                    }
                }
                StringUtils2.ensureAtEnd(end, parcel);
                // Arguments follow ids 1, 2 and 3 in order.
                return new SendFluxTask(first, second, flag);
            }
            case 7: {
                // Three nested parcelables, each of which stays null if its id is missing.
                int end = StringUtils2.readObjectHeader(parcel);
                AuthData authData = null;
                account.ProviderInfo providerInfo = null;
                SendFluxTask sendFluxTask = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        authData = (AuthData) StringUtils2.readParcelable(parcel, header, AuthData.CREATOR);
                    } else if (field == 2) {
                        sendFluxTask = (SendFluxTask) StringUtils2.readParcelable(parcel, header, SendFluxTask.CREATOR);
                    } else if (field != 3) {
                        StringUtils2.skipUnknownField(header, parcel);
                    } else {
                        providerInfo = (account.ProviderInfo) StringUtils2.readParcelable(parcel, header, account.ProviderInfo.CREATOR);
                    }
                }
                StringUtils2.ensureAtEnd(end, parcel);
                // Id 1 becomes request, id 2 fluxTask and id 3 providerInfo, assigned after the
                // loop.
                SmdRequestSender smdRequestSender = new SmdRequestSender();
                smdRequestSender.request = authData;
                smdRequestSender.fluxTask = sendFluxTask;
                smdRequestSender.providerInfo = providerInfo;
                return smdRequestSender;
            }
            case 8: {
                // Ids 1 to 8 are read; id 7 is a boolean and the others are strings.
                int end = StringUtils2.readObjectHeader(parcel);
                String first = null;
                String second = null;
                String third = null;
                String fourth = null;
                String fifth = null;
                String sixth = null;
                String eighth = null;
                boolean seventh = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // A switch stands in for the if chain here; unknown ids still reach default
                    // and are skipped.
                    switch ((char) header) {
                        case 1:
                            first = StringUtils2.readString(header, parcel);
                            break;
                        case 2:
                            second = StringUtils2.readString(header, parcel);
                            break;
                        case 3:
                            third = StringUtils2.readString(header, parcel);
                            break;
                        case 4:
                            fourth = StringUtils2.readString(header, parcel);
                            break;
                        case 5:
                            fifth = StringUtils2.readString(header, parcel);
                            break;
                        case 6:
                            sixth = StringUtils2.readString(header, parcel);
                            break;
                        case 7:
                            seventh = StringUtils2.readBoolean(header, parcel);
                            break;
                        case 8:
                            eighth = StringUtils2.readString(header, parcel);
                            break;
                        default:
                            StringUtils2.skipUnknownField(header, parcel);
                            break;
                    }
                }
                StringUtils2.ensureAtEnd(end, parcel);
                // Argument order is not wire order. Ids 1, 2, 5, 4, 3, 6, 7, 8 fill constructor
                // positions one to eight, so id 5 is the third argument and id 3 the fifth; keep
                // this mapping when changing either side.
                return new AuthUserInfo(first, second, fifth, fourth, third, sixth, seventh, eighth);
            }
            case 9: {
                // Single-string shape: only id 1 is read and every other id is skipped. Indexes 13
                // and 21 use the same shape for other types.
                int end = StringUtils2.readObjectHeader(parcel);
                String value = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 1) {
                        StringUtils2.skipUnknownField(header, parcel);
                    } else {
                        value = StringUtils2.readString(header, parcel);
                    }
                }
                StringUtils2.ensureAtEnd(end, parcel);
                return new account.TokenHolder(value);
            }
            case 10: {
                // Two strings, passed to the constructor in id order 1 then 2.
                int end = StringUtils2.readObjectHeader(parcel);
                String first = null;
                String second = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        first = StringUtils2.readString(header, parcel);
                    } else if (field != 2) {
                        StringUtils2.skipUnknownField(header, parcel);
                    } else {
                        second = StringUtils2.readString(header, parcel);
                    }
                }
                StringUtils2.ensureAtEnd(end, parcel);
                return new account.SessionInfo(first, second);
            }
            case 11: {
                // Ids 1, 2, 4, 5 and 6 are read. Id 3 has no branch and is skipped like an unknown
                // id.
                int end = StringUtils2.readObjectHeader(parcel);
                String first = null;
                String second = null;
                String fourth = null;
                String sixth = null;
                boolean fifth = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        first = StringUtils2.readString(header, parcel);
                    } else if (field == 2) {
                        second = StringUtils2.readString(header, parcel);
                    } else if (field != 4) {
                        if (field != 5) {
                            if (field != 6) {
                                StringUtils2.skipUnknownField(header, parcel);
                            } else {
                                sixth = StringUtils2.readString(header, parcel);
                            }
                        } else {
                            fifth = StringUtils2.readBoolean(header, parcel);
                        }
                    } else {
                        fourth = StringUtils2.readString(header, parcel);
                    }
                }
                StringUtils2.ensureAtEnd(end, parcel);
                // The boolean from id 5 goes last, so the constructor order is ids 1, 2, 4, 6, 5.
                return new PhoneCredentials(first, second, fourth, sixth, fifth);
            }
            case 12: {
                // Id 3 is a long read with readLong and stays 0 when absent; the other ids are
                // strings.
                int end = StringUtils2.readObjectHeader(parcel);
                String first = null;
                String second = null;
                String fourth = null;
                long third = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        first = StringUtils2.readString(header, parcel);
                    } else if (field == 2) {
                        second = StringUtils2.readString(header, parcel);
                    } else if (field == 3) {
                        third = StringUtils2.readLong(header, parcel);
                    } else if (field != 4) {
                        StringUtils2.skipUnknownField(header, parcel);
                    } else {
                        fourth = StringUtils2.readString(header, parcel);
                    }
                }
                StringUtils2.ensureAtEnd(end, parcel);
                // The long from id 3 is the first constructor argument, followed by ids 1, 2 and
                // 4.
                return new EnrolledFactor(third, first, second, fourth);
            }
            case 13: {
                int end = StringUtils2.readObjectHeader(parcel);
                String value = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 1) {
                        StringUtils2.skipUnknownField(header, parcel);
                    } else {
                        value = StringUtils2.readString(header, parcel);
                    }
                }
                StringUtils2.ensureAtEnd(end, parcel);
                return new ComptesClickListener(value);
            }
            case 14: {
                // Strings at ids 1 and 2, a long at id 3 and a nested zzagr at id 4, read through
                // its CREATOR.
                int end = StringUtils2.readObjectHeader(parcel);
                String first = null;
                String second = null;
                zzagr info = null;
                long third = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        first = StringUtils2.readString(header, parcel);
                    } else if (field == 2) {
                        second = StringUtils2.readString(header, parcel);
                    } else if (field == 3) {
                        third = StringUtils2.readLong(header, parcel);
                    } else if (field != 4) {
                        StringUtils2.skipUnknownField(header, parcel);
                    } else {
                        info = (zzagr) StringUtils2.readParcelable(parcel, header, zzagr.CREATOR);
                    }
                }
                StringUtils2.ensureAtEnd(end, parcel);
                // Arguments follow ids 1 to 4 in order.
                return new DelayedRunnable(first, second, third, info);
            }
            case 15: {
                // Two strings, passed to the constructor in id order.
                int end = StringUtils2.readObjectHeader(parcel);
                String first = null;
                String second = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        first = StringUtils2.readString(header, parcel);
                    } else if (field != 2) {
                        StringUtils2.skipUnknownField(header, parcel);
                    } else {
                        second = StringUtils2.readString(header, parcel);
                    }
                }
                StringUtils2.ensureAtEnd(end, parcel);
                return new SwipeRefreshListener(first, second);
            }
            case 16: {
                // Only ids 2 to 5 are read; id 1 has no branch and is skipped.
                int end = StringUtils2.readObjectHeader(parcel);
                boolean secondFlag = false;
                boolean firstFlag = false;
                String value = null;
                String uriString = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 2) {
                        value = StringUtils2.readString(header, parcel);
                    } else if (field == 3) {
                        uriString = StringUtils2.readString(header, parcel);
                    } else if (field == 4) {
                        firstFlag = StringUtils2.readBoolean(header, parcel);
                    } else if (field != 5) {
                        StringUtils2.skipUnknownField(header, parcel);
                    } else {
                        secondFlag = StringUtils2.readBoolean(header, parcel);
                    }
                }
                StringUtils2.ensureAtEnd(end, parcel);
                BeneficiaryValidator beneficiaryValidator = new BeneficiaryValidator();
                beneficiaryValidator.value = value;
                beneficiaryValidator.uriString = uriString;
                beneficiaryValidator.firstFlag = firstFlag;
                beneficiaryValidator.secondFlag = secondFlag;
                // uri is derived from uriString. TextUtils.isEmpty treats null and "" alike, so a
                // missing or empty id 3 gives a null uri, and any other text goes through
                // Uri.parse.
                beneficiaryValidator.uri = TextUtils.isEmpty(uriString) ? null : Uri.parse(uriString);
                return beneficiaryValidator;
            }
            case 17: {
                // Ten fields: ids 5 and 7 are booleans, id 9 is an int read with readInt and the
                // rest are strings. Constructor arguments follow ids 1 to 10.
                int end = StringUtils2.readObjectHeader(parcel);
                String first = null;
                String second = null;
                String tenth = null;
                String third = null;
                boolean fifth = false;
                String fourth = null;
                boolean seventh = false;
                String sixth = null;
                int ninth = 0;
                String eighth = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            first = StringUtils2.readString(header, parcel);
                            break;
                        case 2:
                            second = StringUtils2.readString(header, parcel);
                            break;
                        case 3:
                            third = StringUtils2.readString(header, parcel);
                            break;
                        case 4:
                            fourth = StringUtils2.readString(header, parcel);
                            break;
                        case 5:
                            fifth = StringUtils2.readBoolean(header, parcel);
                            break;
                        case 6:
                            sixth = StringUtils2.readString(header, parcel);
                            break;
                        case 7:
                            seventh = StringUtils2.readBoolean(header, parcel);
                            break;
                        case 8:
                            eighth = StringUtils2.readString(header, parcel);
                            break;
                        case 9:
                            ninth = StringUtils2.readInt(header, parcel);
                            break;
                        case 10:
                            tenth = StringUtils2.readString(header, parcel);
                            break;
                        default:
                            StringUtils2.skipUnknownField(header, parcel);
                            break;
                    }
                }
                StringUtils2.ensureAtEnd(end, parcel);
                return new account.UserProfileData(first, second, third, fourth, fifth, sixth, seventh, eighth, ninth, tenth);
            }
            case 18: {
                // Every field, whatever its id, is skipped, so the result carries no data. The
                // loop still walks the parcel up to end.
                int end = StringUtils2.readObjectHeader(parcel);
                while (parcel.dataPosition() < end) {
                    StringUtils2.skipUnknownField(parcel.readInt(), parcel);
                }
                StringUtils2.ensureAtEnd(end, parcel);
                return new EmptyPayload();
            }
            case 19: {
                // Id 4 is a nested zzagr read through its CREATOR and the other six ids are
                // strings. Constructor arguments follow ids 1 to 7.
                int end = StringUtils2.readObjectHeader(parcel);
                zzagt info = null;
                String fifth = null;
                String sixth = null;
                String seventh = null;
                String first = null;
                String second = null;
                String third = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            first = StringUtils2.readString(header, parcel);
                            break;
                        case 2:
                            second = StringUtils2.readString(header, parcel);
                            break;
                        case 3:
                            third = StringUtils2.readString(header, parcel);
                            break;
                        case 4:
                            info = (zzagt) StringUtils2.readParcelable(parcel, header, zzagt.CREATOR);
                            break;
                        case 5:
                            fifth = StringUtils2.readString(header, parcel);
                            break;
                        case 6:
                            sixth = StringUtils2.readString(header, parcel);
                            break;
                        case 7:
                            seventh = StringUtils2.readString(header, parcel);
                            break;
                        default:
                            StringUtils2.skipUnknownField(header, parcel);
                            break;
                    }
                }
                StringUtils2.ensureAtEnd(end, parcel);
                return new account.ProviderInfo(first, second, third, info, fifth, sixth, seventh);
            }
            case 20: {
                // Four strings at ids 1 to 4 and a boolean at id 5 that stays false if absent.
                int end = StringUtils2.readObjectHeader(parcel);
                String first = null;
                String second = null;
                String third = null;
                String fourth = null;
                boolean fifth = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        first = StringUtils2.readString(header, parcel);
                    } else if (field == 2) {
                        second = StringUtils2.readString(header, parcel);
                    } else if (field == 3) {
                        third = StringUtils2.readString(header, parcel);
                    } else if (field == 4) {
                        fourth = StringUtils2.readString(header, parcel);
                    } else if (field != 5) {
                        StringUtils2.skipUnknownField(header, parcel);
                    } else {
                        fifth = StringUtils2.readBoolean(header, parcel);
                    }
                }
                StringUtils2.ensureAtEnd(end, parcel);
                // Arguments follow ids 1 to 5 in order.
                return new account.ActionParams(first, second, third, fourth, fifth);
            }
            case 21: {
                // Same single-string shape as indexes 9 and 13.
                int end = StringUtils2.readObjectHeader(parcel);
                String value = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 1) {
                        StringUtils2.skipUnknownField(header, parcel);
                    } else {
                        value = StringUtils2.readString(header, parcel);
                    }
                }
                StringUtils2.ensureAtEnd(end, parcel);
                return new account.ActionToken(value);
            }
            default: {
                // Any index above 21 or below 0 lands here. Only id 2 is read, as a Bundle, and
                // every other id is skipped, so the bundle stays null if id 2 is missing.
                int end = StringUtils2.readObjectHeader(parcel);
                Bundle bundle = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 2) {
                        StringUtils2.skipUnknownField(header, parcel);
                    } else {
                        bundle = StringUtils2.readBundle(header, parcel);
                    }
                }
                StringUtils2.ensureAtEnd(end, parcel);
                return new BundleWrapper(bundle);
            }
        }
    }

    /**
     * Must map each index to the same type as createFromParcel does, so arrays match the objects
     * it returns. i goes straight to the array allocation, so a negative value throws
     * NegativeArraySizeException.
     */
    @Override
    public final Object[] newArray(int i) {
        switch (this.a) {
            case 0:
                return new h_2[i];
            case 1:
                return new AuthData[i];
            case 2:
                return new AuthTimeInfo[i];
            case 3:
                return new auth.AuthSessionData[i];
            case 4:
                return new auth.AuthProfile[i];
            case 5:
                return new AuthLinks[i];
            case 6:
                return new SendFluxTask[i];
            case 7:
                return new SmdRequestSender[i];
            case 8:
                return new AuthUserInfo[i];
            case 9:
                return new account.TokenHolder[i];
            case 10:
                return new account.SessionInfo[i];
            case 11:
                return new PhoneCredentials[i];
            case 12:
                return new EnrolledFactor[i];
            case 13:
                return new ComptesClickListener[i];
            case 14:
                return new DelayedRunnable[i];
            case 15:
                return new SwipeRefreshListener[i];
            case 16:
                return new BeneficiaryValidator[i];
            case 17:
                return new account.UserProfileData[i];
            case 18:
                return new EmptyPayload[i];
            case 19:
                return new account.ProviderInfo[i];
            case 20:
                return new account.ActionParams[i];
            case 21:
                return new account.ActionToken[i];
            // Same fallback as the default branch of createFromParcel.
            default:
                return new BundleWrapper[i];
        }
    }
}
