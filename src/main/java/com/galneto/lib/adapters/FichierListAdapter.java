/*
 * Backs a list of card_fichier cards, each heading a nested RecyclerView of files shown by a
 * FichierAdapter. mode decides how items are read. Mode 0 treats each item as a Societe and
 * gathers the files of all its accounts, optionally only validated ones. Any other mode treats
 * each item as a FichierHistoParDate and shows its entries under a date label. The constructor
 * maps the three boolean flags differently by mode. onLongClick opens the popup_compte menu with a
 * mode-dependent listener code.
 */
package com.galneto.lib.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import listeners.ComptePopupItemListener;
import menu.MenuModel;
import menu.PopupHelper;
import menuinflater.MenuInflaterHelper;
import popup.PopupMenuWrapper;

import com.galneto.lib.Utils;
import com.galneto.lib.classes.Compte;
import com.galneto.lib.classes.Fichier;
import com.galneto.lib.classes.FichierHistoParDate;
import com.galneto.lib.classes.Societe;
import com.galneto.pulceomobile.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public final class FichierListAdapter extends BaseAdapter implements View.OnClickListener, View.OnLongClickListener {

    public static final int DEFAULT_MODE = 0;
    public final Context context;
    public boolean showDetail;
    public final List items;
    public final LayoutInflater inflater;
    public final boolean flagF;
    public final boolean flagI;
    /**
     * Reassigned on every getView call, so it refers only to the FichierAdapter of the card built
     * most recently.
     */
    public FichierAdapter detailAdapter;

    public final int mode;

    public FichierListAdapter(Context context, List entries, boolean F, boolean f, boolean I, int mode) {
        switch (mode) {
            case DEFAULT_MODE:
                this.items = entries;
                this.context = context;
                this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                this.showDetail = F;
                this.flagF = f;
                this.flagI = I;
                this.mode = mode;
                break;
            case 1:
                this.items = entries;
                this.context = context;
                this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                this.showDetail = I;
                this.flagF = F;
                this.flagI = f;
                this.mode = mode;
                break;
            default:
                this.items = entries;
                this.context = context;
                this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                this.showDetail = F;
                this.flagF = f;
                this.flagI = I;
                this.mode = mode;
        }
    }


    @Override
    public void onClick(View v) {
    }

    /**
     * Both branches behave the same: a short toast shows the selected item's title.
     */
    public void onPopupMenuItemSelected(MenuItem v) {
        switch (mode) {
            case DEFAULT_MODE:
                Toast.makeText(context, v.getTitle() + "", Toast.LENGTH_SHORT).show();
                v.getItemId();
                break;
            default:
                Toast.makeText(context, v.getTitle() + "", Toast.LENGTH_SHORT).show();
                v.getItemId();
                break;
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // Both branches inflate the same popup_compte menu anchored on the pressed view; only the
        // code given to ComptePopupItemListener differs, 20 in mode 0 and 21 in every other mode.
        switch (mode) {
            case DEFAULT_MODE:
                final PopupMenuWrapper popupMenuWrapper = new PopupMenuWrapper(context, v);
                new MenuInflaterHelper((Context) popupMenuWrapper.context).inflate(R.menu.popup_compte, (MenuModel) popupMenuWrapper.menu);

                popupMenuWrapper.onMenuItemClickListener = new ComptePopupItemListener(this, 20);

                // Affiche le menu s'il n'est pas déjà affiché
                PopupHelper popupHelper = (PopupHelper) popupMenuWrapper.popup;
                if (!popupHelper.isShowing()) {
                    if (popupHelper.anchorView == null) {
                        // showPopup needs an anchor view, so a null anchor fails here with an
                        // explicit message.
                        throw new IllegalStateException("MenuPopupHelper cannot be used without an anchor");
                    }
                    popupHelper.showPopup(0, 0, false, false);
                }

                // Returning true consumes the long press, so the view's click handling does not
                // also run when it is released.
                return true;
            default:
                final PopupMenuWrapper popupMenuWrapper2 = new PopupMenuWrapper(context, v);
                new MenuInflaterHelper((Context) popupMenuWrapper2.context).inflate(R.menu.popup_compte, (MenuModel) popupMenuWrapper2.menu);

                popupMenuWrapper2.onMenuItemClickListener = new ComptePopupItemListener(this, 21);

                PopupHelper popupHelper2 = (PopupHelper) popupMenuWrapper2.popup;
                if (!popupHelper2.isShowing()) {
                    if (popupHelper2.anchorView == null) {
                        throw new IllegalStateException("MenuPopupHelper cannot be used without an anchor");
                    }
                    popupHelper2.showPopup(0, 0, false, false);
                }

                return true;
        }
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public boolean isEnabled(int position) {
        return true;
    }

    /**
     * Count, item and id do not depend on mode: the list size, the element at i, and the index i
     * as the id.
     */
    @Override
    public int getCount() {
        switch (mode) {
            case DEFAULT_MODE:
                return items.size();
            default:
                return items.size();
        }
    }

    @Override
    public Object getItem(int i) {
        switch (mode) {
            case DEFAULT_MODE:
                return items.get(i);
            default:
                return items.get(i);
        }
    }

    @Override
    public long getItemId(int i) {
        switch (mode) {
            case DEFAULT_MODE:
                return i;
            default:
                return i;
        }
    }

    @Override
    public View getView(int position, View withconvertView, ViewGroup viewGroup) {

        switch (mode) {
            case DEFAULT_MODE:
                View convertView = withconvertView;
                // A recycled card is reused as is, but its nested RecyclerView still gets a new
                // layout manager and a new adapter on each call.
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.card_fichier, viewGroup, false);
                }
                // In mode 0 every item must be a Societe; any other type throws
                // ClassCastException.
                Societe stc = (Societe) items.get(position);
                LinearLayout lla_carte_societe = (LinearLayout) convertView.findViewById(R.id.ll_societe_fichier);
                TextView tvsociete = (TextView) convertView.findViewById(R.id.tv_societe_fichier);
                TextView tvnombenef = (TextView) convertView.findViewById(R.id.tv_societe_nbfichier);
                tvsociete.setText(stc.getNom().toUpperCase());
                lla_carte_societe.setOnClickListener(this);
                // Instance du Recycle View
                RecyclerView detail = (RecyclerView) convertView.findViewById(R.id.rv_fichier_detail);
                // Layout Manager
                detail.setLayoutManager(new LinearLayoutManager(viewGroup.getContext(), LinearLayoutManager.VERTICAL, false));

                ArrayList ABcompte = stc.comptes;
                // With flagI set, only files whose getValideur() is non-null are listed and
                // counted. E.g. two accounts holding 3 and 2 files, one of them validated, show "1
                // fichier(s)" with flagI and "5 fichier(s)" without.
                if (flagI) {
                    ArrayList dlistfichier = new ArrayList();
                    // recuperer les fichervalidé
                    for (Compte compte : (ArrayList<Compte>) ABcompte)
                        for (Fichier fichier : compte.getFichiers()) {
                            if (fichier.getValideur() != null) {
                                dlistfichier.add(fichier);
                            }
                        }
                    // set nb fichiers
                    tvnombenef.setText(dlistfichier.size() + " fichier(s)");
                    detailAdapter = new FichierAdapter(context, dlistfichier, showDetail);
                } else {
                    ArrayList dlistfichier = new ArrayList();
                    // recuperer tous les fichiers
                    for (Compte compte : (ArrayList<Compte>) ABcompte) {
                        dlistfichier.addAll(compte.getFichiers());
                    }
                    // set nb fichiers
                    tvnombenef.setText(dlistfichier.size() + " fichier(s)");
                    detailAdapter = new FichierAdapter(context, dlistfichier, showDetail);
                }
                detailAdapter.notifyDataSetChanged();
                detail.setAdapter(detailAdapter);
                // Passing null clears any fling listener left on the reused RecyclerView. Turning
                // off nested scrolling leaves scrolling to the outer list, and fixed size lets the
                // RecyclerView skip resizing when its content changes.
                detail.setOnFlingListener(null);
                detail.setNestedScrollingEnabled(false);
                detail.setHasFixedSize(true);
                // The font asset is loaded again for every card and passed to Utils.applyTypeface
                // with the card's view tree.
                Typeface tf = Typeface.createFromAsset(context.getAssets(), "fonts/Ubuntu-Regular.ttf");
                Utils.applyTypeface((ViewGroup) convertView, tf);
                return convertView;
            default:

                View convertView2 = withconvertView;
                if (convertView2 == null) {
                    convertView2 = inflater.inflate(R.layout.card_fichier, viewGroup, false);
                }
                // In every mode other than 0, each item must be a FichierHistoParDate.
                FichierHistoParDate date = (FichierHistoParDate) items.get(position);
                LinearLayout lla_carte_societe2 = (LinearLayout) convertView2.findViewById(R.id.ll_societe_fichier);
                TextView tvsociete2 = (TextView) convertView2.findViewById(R.id.tv_societe_fichier);
                TextView tvnombenef2 = (TextView) convertView2.findViewById(R.id.tv_societe_nbfichier);

                Calendar calendar = Calendar.getInstance();
                calendar.setTime(calendar.getTime());
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
                String dateage = dateFormat.format(calendar.getTime());

                // The first ten characters of the label are compared with today's date in
                // dd/MM/yyyy form. A match shows "Aujourd'hui", and otherwise those characters are
                // shown upper-cased. A label shorter than ten characters throws
                // StringIndexOutOfBoundsException.
                if (dateage.equals(date.label.substring(0, 10))) {
                    tvsociete2.setText("Aujourd'hui");
                } else {
                    tvsociete2.setText(date.label.substring(0, 10).toUpperCase());
                }

                lla_carte_societe2.setOnClickListener(this);

                // Instance du Recycle View
                RecyclerView detail2 = (RecyclerView) convertView2.findViewById(R.id.rv_fichier_detail);
                // Layout Manager
                detail2.setLayoutManager(new LinearLayoutManager(viewGroup.getContext(), LinearLayoutManager.VERTICAL, false));

                tvnombenef2.setText(date.getEntriesSortedDescending().size() + " fichier(s)");

                // Here the FichierAdapter's third argument is flagF, whereas mode 0 passes
                // showDetail.
                detailAdapter = new FichierAdapter(context, date.getEntriesSortedDescending(), flagF);

                detailAdapter.notifyDataSetChanged();
                detail2.setAdapter(detailAdapter);
                detail2.setOnFlingListener(null);
                detail2.setNestedScrollingEnabled(false);
                detail2.setHasFixedSize(true);
                Typeface tf2 = Typeface.createFromAsset(context.getAssets(), "fonts/Ubuntu-Regular.ttf");
                Utils.applyTypeface((ViewGroup) convertView2, tf2);
                return convertView2;
        }
    }

}
