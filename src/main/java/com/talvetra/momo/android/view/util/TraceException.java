/*
 * A checked exception whose toString adds every stack frame after the usual text, each on its own
 * line as a tab, "at" and the frame.
 */
package com.talvetra.momo.android.view.util;

/**
 * 这个类主要是用来打印异常信息用的。可以打印出异常堆栈的信息，
 * 以免出错以后定位不到异常的位置
 * 
 *
 */
public class TraceException extends Exception{

	@Override
	public final String toString(){
		StringBuilder sb=new StringBuilder(super.toString());  
        for(StackTraceElement stack:getStackTrace())  
            sb.append("\n\tat "+stack);  
        return sb.toString();
	}
}
