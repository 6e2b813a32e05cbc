/*
 * Reuses ConsentRepositoryImpl unchanged under a name local to the accept-terms package.
 */
package com.bp.mobile.bpme.onboardinglibrary.acceptterms

class ConsentInteractorBase : ConsentRepositoryImpl()
