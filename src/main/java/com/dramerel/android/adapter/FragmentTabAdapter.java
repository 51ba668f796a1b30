/*
 * Keeps one fragment visible per checked radio button. It listens to the RadioGroup and, for the
 * button at child index i, shows fragment i in the content container and hides the rest. Fragments
 * are added only on their first show and stay in the manager afterwards.
 */
package com.dramerel.android.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import java.util.List;

//RadioGroup 切换 Fragment：第 i 个按钮对应第 i 个 Fragment，选中时显示它、隐藏其余
public class FragmentTabAdapter implements RadioGroup.OnCheckedChangeListener {

    private FragmentActivity fragmentActivity;
    private List<Fragment> fragments;
    private int fragmentContentId;
    /**
     * Starts at -1 so the first showTab always runs.
     */
    private int currentTab = -1;

    public FragmentTabAdapter(FragmentActivity fragmentActivity, List<Fragment> fragments, int fragmentContentId, RadioGroup rgs) {
        this.fragmentActivity = fragmentActivity;
        this.fragments = fragments;
        this.fragmentContentId = fragmentContentId;
        rgs.setOnCheckedChangeListener(this);
        // With no button checked the index is -1, and the first fragment is shown.
        int index = rgs.indexOfChild(rgs.findViewById(rgs.getCheckedRadioButtonId()));
        showTab(index < 0 ? 0 : index);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        int index = group.indexOfChild(group.findViewById(checkedId));
        // The index is the child position, not the id, so any other children placed before the
        // buttons shift the mapping; out-of-range indexes are ignored.
        if (index >= 0 && index < fragments.size()) {
            showTab(index);
        }
    }

    private void showTab(int index) {
        // RadioGroup.check() reports the same change twice
        if (index == currentTab) {
            return;
        }
        currentTab = index;
        FragmentTransaction ft = fragmentActivity.getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (i == index) {
                // Only the chosen fragment is added; fragments never shown stay unadded.
                if (!fragment.isAdded()) {
                    ft.add(fragmentContentId, fragment);
                }
                ft.show(fragment);
            } else if (fragment.isAdded()) {
                ft.hide(fragment);
            }
        }
        // Allowing state loss lets a tab switch after onSaveInstanceState go through instead of
        // throwing.
        ft.commitAllowingStateLoss();
    }
}
