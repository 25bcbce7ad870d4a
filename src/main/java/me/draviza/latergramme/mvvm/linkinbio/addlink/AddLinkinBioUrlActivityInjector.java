/*
 * Hook that Hilt_AddLinkinBioUrlActivity.inject calls on its component to fill an
 * AddLinkinBioUrlActivity.
 */
package me.draviza.latergramme.mvvm.linkinbio.addlink;

public interface AddLinkinBioUrlActivityInjector {

    void injectAddLinkinBioUrlActivity(AddLinkinBioUrlActivity injectTarget);
}
