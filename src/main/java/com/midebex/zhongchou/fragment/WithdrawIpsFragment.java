/*
 * Declares an empty fragment that adds no members to BaseFragment.
 */
package com.midebex.zhongchou.fragment;

public class WithdrawIpsFragment extends BaseFragment
{
}
