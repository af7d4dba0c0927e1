/*
 * An empty class with no fields or methods, so any instance carries no data.
 */
package com.calrenia.Model;

public class DailoginBonusModel {
}
