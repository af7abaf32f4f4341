/*
 * Stand-in for JBuilder's XYConstraints (x, y, width, height of a component in an XYLayout),
 * which no registry serves. It is read by NetBeans' AbsoluteLayout as its AbsoluteConstraints.
 */
package com.borland.jbcl.layout;

import org.netbeans.lib.awtextra.AbsoluteConstraints;

public class XYConstraints extends AbsoluteConstraints
{
    public XYConstraints(int x, int y, int width, int height)
    {
        super(x, y, width, height);
    }
}
