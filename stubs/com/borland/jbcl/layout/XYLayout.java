/*
 * Stand-in for JBuilder's XYLayout (absolute-position layout), which no registry serves.
 * The layout work is handed on to NetBeans' AbsoluteLayout.
 */
package com.borland.jbcl.layout;

import org.netbeans.lib.awtextra.AbsoluteLayout;

public class XYLayout extends AbsoluteLayout
{
    public XYLayout()
    {
        super();
    }
}
