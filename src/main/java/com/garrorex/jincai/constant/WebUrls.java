/*
 * Supplies two fixed help-page web addresses through static getters that take no arguments.
 */
package com.garrorex.jincai.constant;

public class WebUrls
{

   public static String getRecordHelp()
   {
       return "http://app.example/appJincai/app_html.php?action=help_rec" ;
   }

    public static String getJinCaiHelp()
    {
        return "http://app.example/appJincai/app_html.php?action=help";
    }


}
