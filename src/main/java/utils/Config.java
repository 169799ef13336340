package utils;

import Model.AdminSettingsList;
import Model.CartItems;
import Model.ShoppingCartList;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * App-wide settings and the state shared between screens: the tax service's addresses, the
 * county's product id, the cart and the payment flags.
 */
public class Config {

    /**
     * Base address of the tax web service; the "taxservice.url" system property points it
     * elsewhere.
     */
    public static final String BASE_URL = System.getProperty("taxservice.url", "http://localhost:8089/FLTaxService/");

    public static final String URL_GETADMINSETTING = BASE_URL + "GetAdminSettings";
    public static final String URL_GETROLLTYPE = BASE_URL + "GetRollTypes";
    public static final String URL_GETTAXYEAR = BASE_URL + "GetTaxYears";
    public static final String URL_TAXSEARCH = BASE_URL + "TaxSearch";
    public static final String URL_TAXDETAIL = BASE_URL + "GetTaxDetail";
    public static final String URL_ADDTOCART = BASE_URL + "AddToCart";
    public static final String URL_REMOVEFROMCART = BASE_URL + "RemoveFromCart";
    public static final String URL_GETCARTINFO = BASE_URL + "GetCartInfo";
    public static final String URL_PAYMENT = BASE_URL + "MakePayment";

    /**
     * This county's product id, sent with every request and carried first in its QR codes.
     */
    public static final String VGPRODID = "1046";

    public static String InvoiceKey = "";
    public static ArrayList<CartItems> cartItems = new ArrayList<>();
    public static ShoppingCartList shoppingCartItems = new ShoppingCartList();
    public static AdminSettingsList adminSettingsList;

    public static boolean isCreditCard;
    public static boolean isCreditCardAllowed;
    public static boolean isECheckAllowed;
    public static boolean isDeliquentPayment;
    public static boolean isInstalmentPayment;
    public static boolean isSiteEnabled;
    public static boolean isPayNowClicked;

    /**
     * Formats an amount as US dollars, e.g. "1234.5" as "$1,234.50". An empty or missing amount
     * shows as "$0.00"; text that is not a number is returned as it is.
     */
    public static String formatCurrency(String amount) {
        if (amount == null || amount.trim().isEmpty()) {
            amount = "0";
        }
        try {
            return NumberFormat.getCurrencyInstance(Locale.US).format(Double.parseDouble(amount.trim()));
        } catch (NumberFormatException e) {
            return amount;
        }
    }
}
