/*
 * Two string constants, each holding its own name as its value.
 */
package com.example.dtpicker.utilities

const val RTL = "RTL"
const val LTR = "LTR"
