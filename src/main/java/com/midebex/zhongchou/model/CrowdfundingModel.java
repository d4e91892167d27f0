/*
 * Empty class with no fields or methods of its own.
 */
package com.midebex.zhongchou.model;

public class CrowdfundingModel {
}
