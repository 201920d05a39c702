/*
 * Routes a view click to one of several actions chosen by an integer kind fixed at construction,
 * each action treating the stored target as a different object type. The actions toggle a drawer,
 * forward dialog button messages, collapse a toolbar action view, switch a date picker between two
 * modes, perform a navigation menu item, or navigate from a beneficiary fragment. The longest
 * action reads form fields from the current pager page of a request activity, turns the request
 * and selected account into JSON, enqueues a background worker, and observes its progress and the
 * view model's shared result. The only state kept between clicks is whether that shared result is
 * already observed.
 */
package app.support;

import android.content.Context;
import android.os.Message;
import android.text.Editable;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.g1_2;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.internal.NavigationMenuItemView;
import com.galneto.lib.serveurapi.SMDCompte;
import com.galneto.lib.serveurapi.SMDdemande;
import com.galneto.lib.workers.WorkerSMD;
import com.galneto.pulceomobile.R;
import com.galneto.semv2.DemandeSepamailActivity;
import com.galneto.semv2.fragments.fragment_dsp2_benefs;
import app.background.SmdViewModel;

import callbacks.CallbackDispatcher;
import collections.CollectionUtils;
import q5.q_2;
import com.google.gson.Gson;
import navigation.NavigationAdapter;
import navigation.NavigationMenuHandler;
import notice.BottomNotice;
import observers.ObserverAdapter;
import i5.g0_2;
import com.google.android.material.textfield.TextInputEditText;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Objects;

public final class ClickDispatcher implements View.OnClickListener {
    // Selects which click action runs on the target.
    public final int kind;
    /**
     * Cast in onClick to the type its kind expects, so a target that does not match its kind fails
     * with a ClassCastException on the first click rather than here.
     */
    public final Object target;
    // Set once the shared result live data has an observer from this dispatcher.
    private boolean resultObserved;

    /**
     * Neither argument is checked; a kind with no case of its own, such as 5, only shows up on
     * click as the default notice.
     */
    public ClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Stays null unless kind 6 finds the account spinner; a null account means the worker
        // input gets no SMD_COMPTE entry.
        SMDCompte compte = null;
        // Stays null when the clicked view matches none of the three buttons or that button has no
        // message, so nothing extra is forwarded.
        Message message = null;
        switch (this.kind) {
            case 0:
                DrawerToggle drawerToggle = (DrawerToggle) this.target;
                DrawerLayout drawerLayout = drawerToggle.drawerLayout;
                int lockMode = drawerLayout.getDrawerLockMode(8388611);
                // If the start drawer is not visible, or lock mode is 2, it opens. Lock
                // mode 1 makes the click do nothing.
                if (!drawerLayout.isDrawerVisible(8388611) || lockMode == 2) {
                    // Example: with the drawer hidden and lock mode 1 this returns without
                    // opening; with lock mode 2 and the drawer visible the click still reaches
                    // openDrawer.
                    if (lockMode == 1) {
                        return;
                    }
                    drawerLayout.openDrawer(8388611);
                    return;
                }
                // Reached only when the drawer is visible and lock mode is not 2; closeDrawers
                // closes every drawer of the layout, not only the start one.
                drawerLayout.closeDrawers();
                return;
            case 1:
                DialogController dialogController = (DialogController) this.target;
                if (view == dialogController.firstButton && dialogController.firstMessage != null) {
                    // Message.obtain copies the stored message, so the stored one stays reusable
                    // for later clicks; the checks run in button order and stop at the first
                    // match.
                    message = Message.obtain(dialogController.firstMessage);
                } else if (view == dialogController.secondButton && dialogController.secondMessage != null) {
                    message = Message.obtain(dialogController.secondMessage);
                } else if (view == dialogController.thirdButton && dialogController.thirdMessage != null) {
                    message = Message.obtain(dialogController.thirdMessage);
                }
                if (message != null) {
                    message.sendToTarget();
                }
                // Sent on every click, after any button message and even when the view matched no
                // button, with the dialog as the message object.
                dialogController.handler.obtainMessage(1, dialogController.dialog).sendToTarget();
                return;
            case 2:
                // Without an expanded item the click does nothing.
                ((Toolbar) this.target).collapseActionView();
                return;
            case 3:
                com.google.android.material.datepicker.k_2 datePicker = (com.google.android.material.datepicker.k_2) this.target;
                // Only modes 1 and 2 are swapped into each other; any other mode leaves the picker
                // unchanged.
                int mode = datePicker.o0;
                if (mode == 2) {
                    datePicker.Z(1);
                    return;
                } else {
                    if (mode == 1) {
                        datePicker.Z(2);
                        return;
                    }
                    return;
                }
            case 4:
                NavigationMenuItemView navigationMenuItemView = (NavigationMenuItemView) view;
                final NavigationMenuHandler menuHandler = (NavigationMenuHandler) this.target;
                NavigationAdapter adapter = menuHandler.adapter;
                if (adapter != null) {
                    // The suspended flag is set only around performItemAction and the checked-item
                    // change, and is cleared before refresh runs.
                    adapter.updateSuspended = true;
                }
                androidx.appcompat.view.menu.MenuItemImpl itemData = navigationMenuItemView.getItemData();
                boolean performed = menuHandler.menuModel.performItemAction(itemData, menuHandler, 0);
                boolean changed = false;
                // Only a checkable item whose action was performed becomes the checked item and
                // triggers a refresh; a non-checkable item or a refused action leaves the
                // selection as it was.
                if (itemData != null && itemData.isCheckable() && performed) {
                    menuHandler.adapter.setCheckedItem(itemData);
                    changed = true;
                }
                NavigationAdapter adapterAfter = menuHandler.adapter;
                if (adapterAfter != null) {
                    adapterAfter.updateSuspended = false;
                }
                if (changed) {
                    menuHandler.refresh();
                    return;
                }
                return;
            case 6:
                DemandeSepamailActivity demandeSepamailActivity = (DemandeSepamailActivity) this.target;
                // Starts from a blank request, so a page other than 0 or 1, or a missing fragment,
                // still sends an empty request.
                demandeSepamailActivity.smdDemande = new SMDdemande();
                int currentItem = demandeSepamailActivity.viewPager.getCurrentItem();
                if (currentItem == 0) {
                    if (demandeSepamailActivity.pagerAdapter.getFragmentAt(0) != null) {
                        // Page 0 holds the legal-entity form; its company name field is stored in
                        // FirstName.
                        com.galneto.semv2.fragments.SepaCompanyFragment legalEntityFragment = (com.galneto.semv2.fragments.SepaCompanyFragment) demandeSepamailActivity.pagerAdapter.getFragmentAt(0);
                        if (legalEntityFragment != null) {
                            SMDdemande moraleDemande = new SMDdemande();
                            TextInputEditText sirenField = legalEntityFragment.sirenField;
                            if (sirenField != null) {
                                Editable text = sirenField.getText();
                                // A null text throws a NullPointerException here, so nothing is
                                // enqueued for that click.
                                Objects.requireNonNull(text);
                                moraleDemande.SIREN = text.toString();
                            }
                            TextInputEditText raisonSocialeField = legalEntityFragment.raisonSocialeField;
                            if (raisonSocialeField != null) {
                                Editable text = raisonSocialeField.getText();
                                Objects.requireNonNull(text);
                                moraleDemande.FirstName = text.toString();
                            }
                            TextInputEditText tvaField = legalEntityFragment.tvaField;
                            if (tvaField != null) {
                                Editable text = tvaField.getText();
                                Objects.requireNonNull(text);
                                moraleDemande.TVA_intracommunautaire = text.toString();
                            }
                            TextInputEditText moraleRefField = legalEntityFragment.refContratField;
                            if (moraleRefField != null) {
                                Editable text = moraleRefField.getText();
                                Objects.requireNonNull(text);
                                moraleDemande.ReferenceDOTitulaire = text.toString();
                            }
                            TextInputEditText moraleCompteField = legalEntityFragment.compteField;
                            if (moraleCompteField != null) {
                                Editable text = moraleCompteField.getText();
                                Objects.requireNonNull(text);
                                // Spaces are removed, so typing "AB12 3456" stores "AB123456".
                                moraleDemande.IBAN = text.toString().replace(" ", "");
                            }
                            demandeSepamailActivity.smdDemande = moraleDemande;
                            moraleDemande.TypePersonne = "Morale";
                            // A beneficiary id of zero or less leaves IdBeneficiaire unset, and
                            // idSem is copied only when non-empty.
                            if (demandeSepamailActivity.beneficiaire.getIdBenef().intValue() > 0) {
                                demandeSepamailActivity.smdDemande.IdBeneficiaire = demandeSepamailActivity.beneficiaire.getIdBenef();
                            }
                            if (!demandeSepamailActivity.beneficiaire.getIdSem().isEmpty()) {
                                demandeSepamailActivity.idSem = demandeSepamailActivity.beneficiaire.getIdSem();
                            }
                            demandeSepamailActivity.smdDemande.TypeBeneficiaire = demandeSepamailActivity.beneficiaire.getType();
                        }
                    }
                } else if (currentItem == 1 && demandeSepamailActivity.pagerAdapter.getFragmentAt(1) != null) {
                    // Page 1 holds the natural-person form, read the same way but with first name,
                    // last name and birth date.
                    com.galneto.semv2.fragments.SepaIndividualFragment naturalPersonFragment = (com.galneto.semv2.fragments.SepaIndividualFragment) demandeSepamailActivity.pagerAdapter.getFragmentAt(1);
                    if (naturalPersonFragment != null) {
                        SMDdemande physiqueDemande = new SMDdemande();
                        TextInputEditText prenomField = naturalPersonFragment.prenomField;
                        if (prenomField != null) {
                            Editable text = prenomField.getText();
                            Objects.requireNonNull(text);
                            physiqueDemande.FirstName = text.toString();
                        }
                        TextInputEditText nomField = naturalPersonFragment.nomField;
                        if (nomField != null) {
                            Editable text = nomField.getText();
                            Objects.requireNonNull(text);
                            physiqueDemande.LastName = text.toString();
                        }
                        TextInputEditText naissanceField = naturalPersonFragment.naissanceField;
                        if (naissanceField != null) {
                            Editable text = naissanceField.getText();
                            Objects.requireNonNull(text);
                            physiqueDemande.DateOfBirth = text.toString();
                        }
                        TextInputEditText physiqueRefField = naturalPersonFragment.refContratField;
                        if (physiqueRefField != null) {
                            Editable text = physiqueRefField.getText();
                            Objects.requireNonNull(text);
                            physiqueDemande.ReferenceDOTitulaire = text.toString();
                        }
                        TextInputEditText physiqueCompteField = naturalPersonFragment.compteField;
                        if (physiqueCompteField != null) {
                            Editable text = physiqueCompteField.getText();
                            Objects.requireNonNull(text);
                            physiqueDemande.IBAN = text.toString().replace(" ", "");
                        }
                        demandeSepamailActivity.smdDemande = physiqueDemande;
                        physiqueDemande.TypePersonne = "Physique";
                        if (demandeSepamailActivity.beneficiaire.getIdBenef().intValue() > 0) {
                            demandeSepamailActivity.smdDemande.IdBeneficiaire = demandeSepamailActivity.beneficiaire.getIdBenef();
                        }
                        if (!demandeSepamailActivity.beneficiaire.getIdSem().isEmpty()) {
                            demandeSepamailActivity.idSem = demandeSepamailActivity.beneficiaire.getIdSem();
                        }
                        demandeSepamailActivity.smdDemande.TypeBeneficiaire = demandeSepamailActivity.beneficiaire.getType();
                    }
                }
                if (demandeSepamailActivity.compteSpinner != null) {
                    // The selected item must be an SMDCompte; its id goes on the request, and the
                    // object itself becomes the worker's account input.
                    SMDCompte selectedCompte = (SMDCompte) demandeSepamailActivity.compteSpinner.getSelectedItem();
                    compte = selectedCompte;
                    demandeSepamailActivity.smdDemande.idCompte = selectedCompte.IdCompte;
                }
                // These status views are static on the activity, and each is updated only when
                // present.
                if (DemandeSepamailActivity.progressBar != null) {
                    DemandeSepamailActivity.progressBar.setVisibility(View.VISIBLE);
                }
                if (DemandeSepamailActivity.validationText != null) {
                    DemandeSepamailActivity.validationText.setText("Envoi en cours");
                }
                if (DemandeSepamailActivity.smdResultText != null) {
                    DemandeSepamailActivity.smdResultText.setVisibility(View.VISIBLE);
                }
                // Read after the page branch, so it holds the form-filled request when one was
                // built, otherwise the blank one.
                final SMDdemande demande = demandeSepamailActivity.smdDemande;
                final SmdViewModel smdViewModel = (SmdViewModel) new ViewModelLocator((g1_2) demandeSepamailActivity).get(SmdViewModel.class);
                final Context applicationContext = demandeSepamailActivity.getApplicationContext();
                final androidx.work.d_2 constraints = new androidx.work.d_2(2, false, false, false, false, -1L, -1L, CollectionUtils.toSet(new LinkedHashSet()));
                HashMap map = new HashMap();
                Gson jsonConverter = new Gson();
                if (demande != null) {
                    // Each object reaches the worker as a JSON string under its own key; an absent
                    // account leaves its key out.
                    map.put("SMD_DEMANDE", jsonConverter.toJson(demande));
                }
                if (compte != null) {
                    map.put("SMD_COMPTE", jsonConverter.toJson(compte));
                }
                final androidx.work.h_2 inputData = new androidx.work.h_2(map);
                androidx.work.h_2.d(inputData);
                androidx.work.d0_2 requestBuilder = new androidx.work.u_2(WorkerSMD.class);
                q_2 jobSpec = requestBuilder.b;
                jobSpec.j = constraints;
                jobSpec.e = inputData;
                androidx.work.v_2 request = requestBuilder.a();
                g0_2 workScheduler = g0_2.Z(applicationContext);
                // Enqueued as unique work under the view model's work name with policy value 3, so
                // every click sends its request under that same name.
                workScheduler.o(smdViewModel.workName, 3, request);
                // Progress is looked up by this request's id, so each click observes only the
                // request it just enqueued.
                androidx.lifecycle.d0_2 workLiveData = workScheduler.a0(request.a);
                // Carries the same Gson instance and the view model into the handling of this
                // request's work updates.
                CallbackDispatcher callback = new CallbackDispatcher(25, jsonConverter, smdViewModel);
                // Both observers use the activity as lifecycle owner. Each click observes its own
                // request, while the shared result live data is observed only once.
                workLiveData.d(demandeSepamailActivity, new ObserverAdapter(5, callback));
                // The flag belongs to this dispatcher instance, so a second dispatcher on the same
                // activity adds its own result observer.
                if (!this.resultObserved) {
                    this.resultObserved = true;
                    smdViewModel.liveData.d(demandeSepamailActivity, new com.galneto.semv2.LiveDataObserver(demandeSepamailActivity, 9));
                }
                return;
            case 7:
                // Navigates through the target fragment's nav controller with a fixed action id
                // and no arguments.
                new i4.p_2(NavHostFragment.findNavController((fragment_dsp2_benefs) this.target)).l(R.id.action_SecondFragment_to_FirstFragment, null);
                return;
            default:
                // Kind 5 and every kind outside 0 to 4, 6 and 7 end here, showing a notice with
                // fixed text and an action that has no listener.
                BottomNotice bottomNotice = BottomNotice.make(view, "Replace with your own action", 0);
                bottomNotice.setAction("Action", null);
                bottomNotice.show();
                return;
        }
    }
}
