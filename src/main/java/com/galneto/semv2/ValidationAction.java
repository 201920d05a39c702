package com.galneto.semv2;

/// Action that can be applied to a file
public enum ValidationAction {
    /// No action
    None,
    /// Approve
    Valider,
    /// Refuse
    Refuser,
    /// Sign
    Signer,
    /// Approve and sign
    ValiderEtSigner
}
