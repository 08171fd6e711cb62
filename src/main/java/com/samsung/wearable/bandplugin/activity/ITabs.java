/*
 * Defines tab numbers 1 to 3 and the three listener kinds that HMTabsSubscriber keeps in separate
 * lists. Each listener receives one of these tab numbers.
 */
package com.samsung.wearable.bandplugin.activity;

public interface ITabs
{
    int TAB_INFO = 1;
    int TAB_WATCHFACE = 2;
    int TAB_SETTING = 3;

    interface TabListener
    {
        void action(int selectedTab);
    }

    interface ISelectTabListener extends  TabListener {}

    interface IUnSelectTabListener extends  TabListener {}

    interface IConnectTabListener extends  TabListener {}
}
