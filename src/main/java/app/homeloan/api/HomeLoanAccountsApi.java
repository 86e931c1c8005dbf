package app.homeloan.api;

import l50.z_2;

import lc.d;

import nz.co.belretro.droidbanking.features.accounts.homeloan.logic.HomeLoanAccountsDto;

import p50.f;

/**
 * Callers pass only the continuation. The request path is fixed by the annotation.
 */
public interface HomeLoanAccountsApi {
   @f("v0.1/eldarex")
   Object getHomeLoanAccounts(d<? super z_2<HomeLoanAccountsDto>> continuation);
}
