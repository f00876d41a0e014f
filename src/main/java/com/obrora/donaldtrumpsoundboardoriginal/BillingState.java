/*
 * Four stages of the remove-ads purchase, which FragmentFavs maps to button labels.
 */
package com.obrora.donaldtrumpsoundboardoriginal;

public enum BillingState {
    INIT, READY, PURCHASED, ERROR
}
