// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): marks the selected tab.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerIndicator {
    void onPageSelected(int position, int totalCount);
}
