/*
 * An empty marker type with no methods. Implementing it adds no behaviour.
 */
package com.lannolix.wtw.base.acitivity;

public interface Marker {
	
}
