/*
 * Stateless static helpers for display: French-locale dates and amounts, masked account numbers,
 * shortened labels, a circular-reveal animation, recursive typeface application, a country flag
 * lookup, and mapping five-digit bank codes to a display name and a logo resource. isBlank is the
 * shared guard that most other methods use to treat null and whitespace-only strings alike.
 * getBankName and getBankLogoResource are two independent switch tables over the same codes and
 * are kept in step only by hand. Their code sets differ: for example, 12619 has a logo but no
 * name, and 18719 falls in different groups in each.
 */
package com.galneto.lib;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import com.galneto.pulceomobile.R;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Utils {

    /**
     * A blank pattern falls back to dd/MM/yyyy, and a null date prints a dash. Locale.FRENCH makes
     * text fields such as MMMM and EEEE come out as French month and day names.
     */
    public static String formatDateWithPattern(String pattern, Date date) {
        if (date == null) return "-";
        if (Utils.isBlank(pattern)) pattern = "dd/MM/yyyy";
        // A new SimpleDateFormat is built on every call because instances are not thread-safe and
        // must not be shared across threads.
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.FRENCH);
        return sdf.format(date);
    }

    /**
     * Same output as formatDateWithPattern with a null or blank pattern: dd/MM/yyyy, or a dash for
     * null.
     */
    public static String formatDefaultDate(Date date) {
        if (date == null) return "-";
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.FRENCH);
        return sdf.format(date);
    }

    /**
     * Formats with the France currency format, then swaps the euro sign for the requested
     * currency's symbol, so grouping, the decimal comma and the symbol position always stay
     * French. For example, 1234.5 with "USD" gives roughly "1 234,50 $", and with "sek" gives "1
     * 234,50 SEK". Decimals are not adjusted per currency, so JPY and KRW still show two. A null
     * or blank code keeps the euro sign.
     */
    public static String formatCurrency(String devise, double amount) {
        String format = NumberFormat.getCurrencyInstance(new Locale("fr", "FR")).format(amount);
        if (!isBlank(devise)) {
            if (devise.equalsIgnoreCase("EUR")) {
                // do nothing.
            } else if (devise.equalsIgnoreCase("JPY")) {
                format = format.replace("€", "¥");
            } else if (devise.equalsIgnoreCase("USD")) {
                format = format.replace("€", "$");
            } else if (devise.equalsIgnoreCase("GBP")) {
                format = format.replace("€", "£");
            } else if (devise.equalsIgnoreCase("CNY")) {
                format = format.replace("€", "¥");
            } else if (devise.equalsIgnoreCase("NOK")) {
                format = format.replace("€", "Kr");
            } else if (devise.equalsIgnoreCase("CHF")) {
                format = format.replace("€", "Fr");
            } else if (devise.equalsIgnoreCase("KRW")) {
                format = format.replace("€", "₩");
            } else if (devise.equalsIgnoreCase("NA")) {
                // The NA code keeps the euro sign and flags the amount with " (*)", for example
                // "12,00 € (*)".
                format = format.replace("€", "€" + " (*)");
            } else {
                //Other currencies are shown with their upper-case code
                format = format.replace("€", devise.toUpperCase());
            }
        }
        return format;
    }

    /**
     * Return the account number split in groups of four digits like "1234 5678 **** "
     * If showFullNumber is true, it displays the full original number
     * Otherwise every full group after the second one is replaced by "****"
     *
     * @param text           the account number to parse
     * @param showFullNumber : display the full number or not
     * @return a string with the account number padded with "*"
     */
    public static String maskAccountNumber(String text, Boolean showFullNumber) {
        // Blank input returns an empty string before showFullNumber is read. Otherwise
        // showFullNumber must not be null once text has four or more characters, because it is
        // unboxed on each full group.
        if (Utils.isBlank(text)) return "";

        StringBuilder ret = new StringBuilder();

        // num counts the complete four-character groups, and the loop runs num+1 times, with the
        // last pass appending whatever remains. Trace for "12345678901" (11 chars, num=2): "1234
        // ", "5678 ", then "901", giving "1234 5678 901".
        int num = text.length() / 4;
        for (int i = 0; i <= num; i++) {
            if (i != num) {
                // Masking hides only complete groups from the third one on, and the leftover tail
                // is always shown. With 16 digits masked, num=4: two clear groups, two "**** ",
                // then an empty tail, so the result ends with a trailing space. With 18 digits,
                // the last two digits appear in clear.
                if (!showFullNumber && i > 1) ret.append("**** ");
                else ret.append(text, 4 * i, 4 * i + 4).append(" ");
            } else ret.append(text.substring(4 * i));
        }
        return ret.toString();
    }


    /**
     * trim() strips leading and trailing characters up to the space character, so a string of only
     * tabs or newlines also counts as blank. The result is a boxed Boolean, unboxed at each call
     * site.
     */
    public static Boolean isBlank(String text) {
        if (text == null || text.trim().length() == 0) return true;
        return false;
    }

    public static String truncateText(String text) {
        // Text of 25 characters or more is cut to its first 25 characters plus "...", so a
        // 25-character input still grows to 28. Shorter, blank or null text is returned as is.
        if (!isBlank(text) && text.length() >= 25) {
            return text.substring(0, 25) + "...";
        }
        return text;
    }

    /**
     * Shows the view with a circular reveal animation, then runs the next target after a short delay
     *
     * @param originalView the view to reveal
     * @param nextTarget   the action to run afterwards
     */
    public static void revealView(View originalView, Runnable nextTarget) {
        // The try catches any failure of the reveal, such as the animator refusing to start on a
        // detached view, logs it, and still falls through to schedule nextTarget.
        try {
            int cx = (originalView.getWidth() / 2);
            int cy = (originalView.getHeight() / 2);

            // A radius equal to the larger side always covers the whole view from its centre,
            // because the distance to a corner is half the diagonal, at most about 0.71 of the
            // larger side. For a 200x100 view, the centre is (100,50), the farthest corner is
            // about 112 px away and the radius is 200.
            int finalRadiusDimension = Math.max(originalView.getWidth(), originalView.getHeight());
            float finalRadius = (float) finalRadiusDimension;

            Animator anim = ViewAnimationUtils.createCircularReveal(originalView, cx, cy, 0, finalRadius);
            anim.setInterpolator(new AccelerateDecelerateInterpolator());
            anim.setDuration(1000);
            anim.setStartDelay(5);
            // The view is made visible just before start, so the growing clip is what reveals it.
            originalView.setVisibility(View.VISIBLE);
            anim.start();
        } catch (Throwable e) {
            LogSem.logE(e);
        }
        // nextTarget runs 600 ms after this call whether or not the animation started, so it fires
        // while the 1000 ms reveal is still running. new Handler() binds to the calling thread's
        // Looper, so this must run on a thread that has one, such as the main thread.
        new Handler().postDelayed(nextTarget, 600);
    }

    /**
     * Change the font of a ViewGroup to the new typeface object
     */
    public static void applyTypeface(ViewGroup v, Typeface tf) {
        if (v == null || tf == null) {
            return;
        }
        // Walks the tree depth-first. TextView instances, including subclasses such as Button and
        // EditText, get the typeface; nested ViewGroups are descended into; any other view is left
        // alone.
        for (int i = 0, vcount = v.getChildCount(); i < vcount; i++) {
            View child = v.getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTypeface(tf);
            } else if (child instanceof ViewGroup) {
                applyTypeface((ViewGroup) child, tf);
            }
        }
    }

    /**
     * Get the id of the country flag drawable
     *
     * @param context     the context used to look up the resources
     * @param countrycode the code of the country
     * @return the id of the drawable corresponding to the country code
     */
    public static int getDrawableId(Context context, String countrycode) {
        // Blank codes and "FR" map to the French flag. Any other code is lower-cased and looked up
        // as a drawable name in this package, so "DE" looks up drawable "de". getIdentifier
        // returns 0 when no such drawable exists. The comparison with "FR" is case-sensitive, so
        // "fr" goes through the lookup.
        if (!Utils.isBlank(countrycode) && !countrycode.equals("FR")) {
            return context.getResources().getIdentifier(countrycode.toLowerCase(), "drawable", context.getPackageName());
        }
        return R.drawable.french;
    }

    /**
     * Unlike formatCurrency, this has no blank guard, so a null code throws NullPointerException
     * from the string switch. Unlisted codes, NOK and NA included, come back unchanged as the
     * symbol.
     */
    public static String getCurrencySymbol(String currency) {
        switch (currency) {
            case "EUR":
                return "€";
            case "USD":
                return "$";
            case "GBP":
                return "£";
            case "JPY":
                return "¥";
            case "CHF":
                return "Fr";
            case "CNY":
                return "¥";
            case "KRW":
                return "₩";
            default:
                return currency;
        }
    }

    /**
     * Get the name of the bank matching a bank code
     *
     * @param bankCode the bank code
     * @return the bank name, or an empty string when the code is unknown
     */
    public static String getBankName(String bankCode) {
        // Blank codes are replaced by "00000" so the string switch never sees null, which would
        // throw. "00000" matches no case and yields the empty string.
        if (Utils.isBlank(bankCode)) bankCode = "00000";
        // Codes are matched as exact five-character strings, so a code with surrounding spaces or
        // missing leading zeros finds no name.
        switch (bankCode) {
            case "10007":
            case "10107":
            case "10108":
            case "10109":
            case "10110":
            case "10111":
            case "10207":
            case "10307":
            case "10807":
            case "10907":
            case "11907":
            case "13507":
            case "13607":
            case "13807":
            case "13907":
            case "14607":
            case "14707":
            case "15607":
            case "16607":
            case "16707":
            case "16807":
            case "17607":
            case "17807":
            case "18707":
                return "Banque Populaire";

            case "10011":
            case "16178":
            case "20041":
                return "Banque Postale";

            case "10057":
            case "10096":
            case "30027":
            case "30047":
            case "30087":
                return "CIC";

            case "10128":
                return "Intesa San Paolo";

            case "10140":
            case "11550":
            case "12420":
            case "14078":
            case "16100":
            case "16170":
            case "16200":
            case "16560":
            case "17100":
            case "17150":
            case "17620":
            case "18050":
            case "18160":
            case "18450":
            case "18470":
            case "18950":
            case "28570":
                return "Crédit Municipal";

            case "10178":
                return "CHAIX";

            case "10206":
            case "11006":
            case "11206":
            case "11306":
            case "11706":
            case "12006":
            case "12206":
            case "12406":
            case "12506":
            case "12906":
            case "13106":
            case "13210":
            case "13306":
            case "13506":
            case "13606":
            case "13906":
            case "14006":
            case "14406":
            case "14506":
            case "14706":
            case "14806":
            case "15673":
            case "15898":
            case "16006":
            case "16106":
            case "16606":
            case "16706":
            case "16806":
            case "16906":
            case "17106":
            // Codes 17206 through 17244 form a contiguous run except 17219, which has no name here
            // although getBankLogoResource gives it a logo from a different group.
            case "17206":
            case "17207":
            case "17208":
            case "17209":
            case "17210":
            case "17211":
            case "17212":
            case "17213":
            case "17214":
            case "17215":
            case "17216":
            case "17217":
            case "17218":
            case "17220":
            case "17221":
            case "17222":
            case "17223":
            case "17224":
            case "17225":
            case "17226":
            case "17227":
            case "17228":
            case "17229":
            case "17230":
            case "17231":
            case "17232":
            case "17233":
            case "17234":
            case "17235":
            case "17236":
            case "17237":
            case "17238":
            case "17239":
            case "17240":
            case "17241":
            case "17242":
            case "17243":
            case "17244":
            case "17806":
            case "17906":
            case "18106":
            case "18206":
            case "18306":
            case "18706":
            case "19106":
            case "19406":
            case "19506":
            case "19806":
            case "19906":
            case "30006":
            case "31489":
            case "45360":
                return "Crédit Agricole";

            case "10278":
            case "15459":
            case "15489":
            case "15519":
            case "15549":
            case "15629":
            case "15749":
            case "15829":
            case "15848":
            case "15959":
            case "16159":
            case "30066":
                return "Crédit Mutuel";

            case "10468":
                return "Banque Rhône-Alpes";

            case "10548":
                return "Banque de Savoie";

            case "10558":
                return "Banque Tarneaud";

            case "10638":
                return "CCSO";

            case "11128":
            case "11470":
            case "12749":
            case "14543":
            case "14768":
            case "14948":
            case "15930":
            case "16278":
            case "16780":
            case "19239":
            case "19260":
            case "19940":
            case "30007":
            case "45600":
                return "Natixis";

            case "11298":
            case "11379":
            case "11720":
            case "13488":
            case "13888":
            case "14398":
            case "14408":
            case "16058":
            case "16553":
            case "18059":
            case "18629":
            case "30056":
            case "30118":
            case "30368":
            case "30938":
            case "45800":
                return "HSBC";

            case "11315":
            case "11425":
            case "12135":
            case "13135":
            case "13335":
            case "13485":
            case "13825":
            case "14265":
            case "14445":
            case "14505":
            case "15135":
            case "16275":
            case "16705":
            case "17515":
            case "18025":
            case "18315":
            case "18715":
            case "19825":
                return "Caisse Épargne";

            case "11498":
            case "11729":
            case "13078":
            case "13088":
            case "15408":
            case "15668":
            case "16078":
            case "17939":
            case "18020":
            case "18029":
            case "30004":
            case "30958":
            case "40198":
            case "41329":
            case "41919":
            case "45190":
            case "45418":
                return "BNP";

            case "11749":
                return "St Pierre & Miquelon";

            case "12138":
                return "Caterpillar Finance France SA";

            case "12169":
                return "Banque de la reunion";

            case "12579":
                return "BANQUE BCP";

            case "12739":
            case "43199":
                return "Foncier";

            case "12939":
                return "Banque Dupuy de Parseval";

            case "13149":
                return "EDEL";

            case "13259":
            case "30076":
                return "Crédit du Nord";

            case "13368":
            case "15878":
            case "15968":
            case "16228":
            case "18079":
            case "30003":
                return "Société Générale";

            case "13379":
                return "Banque Marze";

            case "14518":
                return "FORTUNEO";

            case "14749":
                return "PSA Banque";

            case "15589":
            case "16088":
            case "16358":
            case "18829":
                return "Crédit Mutuel Arkéa";

            case "18719":
                return "Banque Française Commerciale Océan Indien";

            case "21570":
                return "La Nef";

            case "30002":
                return "LCL";

            case "30077":
                return "SMC";

            case "30088":
                return "Banque ABN AMRO";

            case "30258":
                return "BTP";

            case "30788":
                return "Banque Neuflize";

            case "40031":
                return "Caisse des dépots et consignations";

            case "40978":
                return "Banque Palatine";

            case "42559":
                return "Credit Cooperatif";

            // Any code not listed, including the "00000" substituted for blank input, gives an
            // empty name, which is how unknown banks are reported.
            default:
                return "";
        }
    }

    public static int getBankLogoResource(String bankCode) {
        // Same blank guard as getBankName. Every path returns a resource id, so callers always get
        // a drawable, the placeholder when the code is unknown.
        if (Utils.isBlank(bankCode)) bankCode = "00000";
        switch (bankCode) {


            // The order of case labels inside a group has no effect on matching, and the groups
            // here list codes in a different order from getBankName.
            case "13335":
            case "14445":
            case "18315":
            case "16705":
            case "18715":
            case "12135":
            case "15135":
            case "13135":
            case "19825":
            case "18025":
            case "13825":
            case "13485":
            case "17515":
            case "14265":
            case "14505":
            case "16275":
            case "11425":
            case "11315":
                return R.drawable.ic_caissedep;


            case "13368":
            case "15878":
            case "15968":
            case "16228":
            case "18079":
            case "30003":
            case "18719":
                return R.mipmap.ic_soge;


            case "30007":
            case "11128":
            case "11470":
            case "12749":
            case "14543":
            case "14768":
            case "14948":
            case "15930":
            case "16278":
            case "16780":
            case "19239":
            case "19260":
            case "19940":
            case "45600":
                return R.mipmap.ic_natixis;


            case "11379":
            case "11720":
            case "13888":
            case "14398":
            case "14408":
            case "16553":
            case "18059":
            case "18629":
            case "30056":
            case "30118":
            case "30368":
            case "30938":
            case "45800":
            case "11298":
            case "13488":
            // 16055 appears only in this table; getBankName has no name for it.
            case "16055":
            case "16058":
                return R.mipmap.ic_hsbc;


            case "11498":
            case "11729":
            case "13078":
            case "13088":
            case "15408":
            case "15668":
            case "16078":
            case "17939":
            case "18020":
            case "18029":
            case "30004":
            case "30958":
            case "40198":
            case "41329":
            case "41919":
            case "45190":
            case "45418":
                return R.mipmap.ic_bnp;


            // This group holds the same 17206 to 17244 run as the matching name group, again
            // without 17219, which is handled by a separate group below.
            case "11006":
            case "11706":
            case "11306":
            case "12406":
            case "13210":
            case "13306":
            case "14706":
            case "14806":
            case "15673":
            case "15898":
            case "16806":
            case "17806":
            case "18706":
            case "30006":
            case "31489":
            case "45360":
            case "17206":
            case "17207":
            case "17208":
            case "17209":
            case "17210":
            case "17211":
            case "17212":
            case "17213":
            case "17214":
            case "17215":
            case "17216":
            case "17217":
            case "17218":
            case "17220":
            case "17221":
            case "17222":
            case "17223":
            case "17224":
            case "17225":
            case "17226":
            case "17227":
            case "17228":
            case "17229":
            case "17230":
            case "17231":
            case "17232":
            case "17233":
            case "17234":
            case "17235":
            case "17236":
            case "17237":
            case "17238":
            case "17239":
            case "17240":
            case "17241":
            case "17242":
            case "17243":
            case "17244":
            case "14006":
            case "12506":
            case "12006":
            case "19806":
            case "19906":
            case "19406":
            case "17906":
            case "16106":
            case "16606":
            case "18206":
            case "12206":
            case "18106":
            case "13606":
            case "19506":
            case "12906":
            case "13506":
            case "16006":
            case "10206":
            case "14506":
            case "16706":
            case "11206":
            case "18306":
            case "19106":
            case "16906":
            case "13906":
            case "17106":
            case "13106":
            case "14406":
                return R.drawable.credit_agricole;

            case "16178":
            case "20041":
            case "10011":
                return R.drawable.banque_postale;

            case "17219":
            case "17179":
            case "1716":
            case "15358":
            case "15348":
                return R.drawable.credit_maritime;

            case "12619":
                return R.drawable.caixa;

            case "10057":
            case "30027":
            case "30047":
            case "30087":
            case "10096":
                return R.drawable.cic;

            case "12739":
                return R.drawable.credit_foncier;

            case "13259":
            case "30076":
            // 30077 shares this logo, although getBankName gives it a name of its own.
            case "30077":
                return R.drawable.credit_nord;

            case "10638":
                return R.drawable.ccso;

            case "15749":
            case "15959":
            case "15459":
            case "16159":
            case "10278":
            case "15829":
            case "15489":
            case "15629":
            case "15519":
            case "15549":
            case "15848":
            case "30066":
                return R.drawable.credit_mutuel;

            case "15589":
            case "16088":
            case "16358":
            case "18829":
                return R.drawable.arkea_logo;

            case "10548":
                return R.drawable.ic_banque_savoie;

            case "10558":
                return R.drawable.banque_tarneaud2;

            case "13379":
                return R.drawable.banque_marze;

            case "42559":
                return R.drawable.ic_credit_cooperatif;

            case "12939":
                return R.drawable.banque_dupuy2;

            case "12138":
                return R.drawable.caterpillar;

            case "10128":
                return R.drawable.intesa_san_paolo;

            case "14749":
                return R.drawable.psabanque;

            case "30258":
                return R.drawable.ic_btp_simplifie;

            case "30002":
                return R.drawable.lcl;

            case "13149":
                return R.drawable.banque_edel;

            case "21570":
                return R.drawable.nef;

            case "40031":
                return R.drawable.cdc;


            case "40978":
                return R.drawable.banque_palatine;

            case "13507":
            case "18707":
            case "16807":
            case "17607":
            case "13807":
            case "10807":
            case "13607":
            case "15607":
            case "13907":
            case "14707":
            case "11907":
            case "17807":
            case "16707":
            case "14607":
            case "10207":
            case "10307":
            case "16607":
            case "10907":
            case "10007":
            case "10107":
            case "10108":
            case "10111":
            case "10110":
            case "10109":
                return R.drawable.banque_populaire;

            case "14518":
                return R.drawable.ic_fortuneo;

            case "11749":
                return R.drawable.st_pierre_miquelon;

            // "00000" is what blank input becomes, so blank and unknown codes share the
            // placeholder drawable.
            case "00000":
            default:
                return R.drawable.inconnu;
        }
    }

}
