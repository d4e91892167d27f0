package com.midebex.zhongchou.fragment;

/**
 * Empty class with no members.
 */
public class CommentFragment{
}
