/*
 * Orders Fichier records by company name using String.compareTo, so the order is case-sensitive
 * and follows char codes; invoke boxes the result as an Integer.
 */
package app.miviro;

import com.galneto.lib.classes.Fichier;

import dd.e_2;

import ed.j_2;

import kotlin.jvm.internal.Intrinsics;

public final class NomSocieteComparator extends j_2 implements e_2 {
    public static final NomSocieteComparator INSTANCE = new NomSocieteComparator(2);

    public NomSocieteComparator(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Fichier fichier = (Fichier) obj;
        Fichier fichier2 = (Fichier) obj2;
        Intrinsics.checkNotNullParameter( fichier, "f1");
        Intrinsics.checkNotNullParameter( fichier2, "f2");
        // Only the second name is null-checked; a null first name fails at compareTo.
        String nomSociete = fichier.getNomSociete();
        String nomSociete2 = fichier2.getNomSociete();
        Intrinsics.checkNotNullExpressionValue( nomSociete2, "f2.nomSociete");
        return Integer.valueOf(nomSociete.compareTo(nomSociete2));
    }
}
