/*
 * Stand-in for the county's tax web service (stubs/, not the real service, which can't be had
 * here). It answers every URL in utils.Config from stubs/data: the bills in bills.json and the
 * admin settings and convenience fees in settings.json. Search, totals, carts, fees and invoice
 * keys are computed from the request and that data. Payment is a plain stand-in of the payment
 * processor: it approves a complete request and declines one it can't charge (an empty cart,
 * missing details or an expired card); an approved payment marks its bills or installments paid.
 *
 * Start: mvn -q test-compile exec:java -Dexec.mainClass=taxservice.TaxService [-Dexec.args=PORT]
 */
package taxservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;

public class TaxService implements HttpHandler {

    public static final int DEFAULT_PORT = 8089;

    /** What settings.json holds: the admin settings and the convenience fees. */
    public final JSONObject settings;
    private final JSONObject data;
    private final List<JSONObject> bills = new ArrayList<>();
    /** Paid items: a bill's key, or its key + "#" + installment number. */
    private final Map<String, String> receipts = new HashMap<>();
    private final Map<String, List<JSONObject>> carts = new LinkedHashMap<>();
    private int nextInvoice = 1000;
    private int nextItem = 1;
    private int nextReceipt = 5000;
    private HttpServer server;

    public TaxService(String dataDir) throws IOException, JSONException {
        settings = new JSONObject(read(dataDir + "/settings.json"));
        data = new JSONObject(read(dataDir + "/bills.json"));
        JSONArray list = data.getJSONArray("Bills");
        for (int i = 0; i < list.length(); i++) {
            JSONObject bill = list.getJSONObject(i);
            bills.add(bill);
            if (bill.optBoolean("Paid")) {
                receipts.put(key(bill), "R" + nextReceipt++);
            }
        }
    }

    private static String read(String path) throws IOException {
        return new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
    }

    public static void main(String[] args) throws Exception {
        new TaxService("stubs/data").start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("Tax service stand-in on http://localhost:" + (args.length > 0 ? args[0] : DEFAULT_PORT) + "/FLTaxService/");
    }

    public TaxService start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/FLTaxService/", this);
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String body;
        int status = 200;
        try {
            Map<String, String> params = params(exchange.getRequestURI().getRawQuery());
            params.putAll(params(new String(readAll(exchange), StandardCharsets.UTF_8)));
            String path = exchange.getRequestURI().getPath();
            body = answer(path.substring(path.lastIndexOf('/') + 1), params).toString();
        } catch (Exception e) {
            status = 500;
            body = "{\"Message\":\"" + e + "\"}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(HttpExchange exchange) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = exchange.getRequestBody().read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static Map<String, String> params(String encoded) throws IOException {
        Map<String, String> params = new HashMap<>();
        if (encoded != null && !encoded.isEmpty()) {
            for (String pair : encoded.split("&")) {
                int eq = pair.indexOf('=');
                String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                params.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }

    synchronized JSONObject answer(String action, Map<String, String> p) throws JSONException {
        switch (action) {
            case "GetAdminSettings":
                return new JSONObject().put("FLTaxSettings", new JSONObject().put("AdminSettingsList", settings.getJSONObject("AdminSettingsList")));
            case "GetRollTypes":
                return reply(new JSONObject().put("RollTypeList", data.getJSONArray("RollTypeList")));
            case "GetTaxYears":
                return reply(new JSONObject().put("YearList", taxYears()));
            case "TaxSearch":
                return reply(search(p));
            case "GetTaxDetail":
                return reply(detail(p));
            case "AddToCart":
                return reply(addToCart(p));
            case "RemoveFromCart":
                List<JSONObject> items = cart(p.get("InvoiceKey"));
                for (int i = items.size() - 1; i >= 0; i--) {
                    if (items.get(i).getString("ItemID").equals(p.get("ItemID"))) {
                        items.remove(i);
                    }
                }
                return reply(cartReply(p.get("InvoiceKey"), null));
            case "GetCartInfo":
                return reply(cartReply(p.get("InvoiceKey"), p.get("MOPType")));
            case "MakePayment":
                return reply(pay(p));
            default:
                throw new IllegalArgumentException("Unknown service " + action);
        }
    }

    private static JSONObject reply(JSONObject content) throws JSONException {
        return new JSONObject().put("FLTax", content);
    }

    private JSONArray taxYears() throws JSONException {
        TreeSet<String> years = new TreeSet<>();
        for (JSONObject bill : bills) {
            years.add(bill.getString("TaxYear"));
        }
        JSONArray list = new JSONArray();
        for (String year : years.descendingSet()) {
            list.put(new JSONObject().put("SNo", String.valueOf(list.length() + 1)).put("TaxYear", year));
        }
        return list;
    }

    /** Names and streets match a case-insensitive part of the text; numbers, roll type and year exactly. */
    private JSONObject search(Map<String, String> p) throws JSONException {
        JSONArray hits = new JSONArray();
        for (JSONObject bill : bills) {
            if (contains(bill, "OwnerName", p.get("OwnerName")) && contains(bill, "StreetName", p.get("StreetName"))
                    && equal(bill, "StreetNo", p.get("StreetNo")) && equal(bill, "PropertyNo", p.get("PropertyNo"))
                    && equal(bill, "TaxBillNo", p.get("TaxBillNo")) && equal(bill, "RollType", p.get("RollType"))
                    && equal(bill, "TaxYear", p.get("TaxYear"))) {
                hits.put(new JSONObject().put("NAME", bill.getString("OwnerName")).put("TAXBILLNO", bill.getString("TaxBillNo"))
                        .put("ROLLTYPE", bill.getString("RollType")).put("PROPERTYNO", bill.getString("PropertyNo"))
                        .put("TAXYEAR", bill.getString("TaxYear")).put("ADDR1", bill.getString("StreetNo") + " " + bill.getString("StreetName"))
                        .put("STATUS", isPaid(bill) ? "PAID" : "UNPAID").put("PROTESTEDQ", "N"));
            }
        }
        return new JSONObject().put("ResultsInfo", new JSONObject().put("Rows", hits.length()).put("Skip", 0)
                .put("TotalRowCount", hits.length())).put("ResultsList", hits);
    }

    private static boolean contains(JSONObject bill, String field, String wanted) {
        return wanted == null || wanted.isEmpty()
                || bill.optString(field).toLowerCase(Locale.US).contains(wanted.toLowerCase(Locale.US));
    }

    private static boolean equal(JSONObject bill, String field, String wanted) {
        return wanted == null || wanted.isEmpty() || bill.optString(field).equalsIgnoreCase(wanted);
    }

    private static String key(JSONObject bill) throws JSONException {
        return bill.getString("RollType") + "|" + bill.getString("TaxBillNo") + "|" + bill.getString("TaxYear");
    }

    private JSONObject find(String rollType, String taxBillNo, String taxYear) throws JSONException {
        for (JSONObject bill : bills) {
            if (key(bill).equalsIgnoreCase(rollType + "|" + taxBillNo + "|" + taxYear)) {
                return bill;
            }
        }
        return null;
    }

    private static double sum(JSONObject bill, String list, String field) throws JSONException {
        double total = 0;
        JSONArray lines = bill.optJSONArray(list);
        for (int i = 0; lines != null && i < lines.length(); i++) {
            total += Double.parseDouble(lines.getJSONObject(i).getString(field));
        }
        return total;
    }

    private static String money(double amount) {
        return String.format(Locale.US, "%.2f", amount);
    }

    private static boolean isCertificate(JSONObject bill) {
        JSONObject misc = bill.optJSONObject("TaxMiscList");
        return misc != null && "True".equalsIgnoreCase(misc.optString("IsCertificate"));
    }

    /** What is owed before payments: a certificate's redemption amount, or the taxes less the discount. */
    private static double owed(JSONObject bill) throws JSONException {
        if (isCertificate(bill)) {
            return Double.parseDouble(bill.getString("OriginalAmount")) + Double.parseDouble(bill.getString("InterestAmount"))
                    + Double.parseDouble(bill.getString("CertificateFees"));
        }
        return sum(bill, "AdValorem", "TaxAmount") + sum(bill, "NonAdValorem", "TaxAmount")
                - bill.optDouble("Discount", 0) + bill.optDouble("Penalties", 0);
    }

    private double unpaid(JSONObject bill) throws JSONException {
        if (receipts.containsKey(key(bill))) {
            return 0;
        }
        double balance = owed(bill);
        JSONArray installments = bill.optJSONArray("InstallmentList");
        for (int i = 0; installments != null && i < installments.length(); i++) {
            JSONObject installment = installments.getJSONObject(i);
            if (receipts.containsKey(key(bill) + "#" + installment.getString("InstallmentNumber"))) {
                balance -= Double.parseDouble(installment.getString("InstallAmt"));
            }
        }
        return Math.max(0, balance);
    }

    private boolean isPaid(JSONObject bill) throws JSONException {
        return unpaid(bill) <= 0.005;
    }

    private JSONObject detail(Map<String, String> p) throws JSONException {
        JSONObject bill = settings.getString("ProductId").equals(p.get("VGProdID"))
                ? find(p.get("RollType"), p.get("TaxBillNo"), p.get("TaxYear")) : null;
        if (bill == null) {
            return new JSONObject().put("Message", "No tax bill was found for roll type " + p.get("RollType") + ", bill "
                    + p.get("TaxBillNo") + ", year " + p.get("TaxYear") + ".");
        }
        JSONObject detail = new JSONObject(bill.toString());
        double adValorem = sum(bill, "AdValorem", "TaxAmount");
        double nonAdValorem = sum(bill, "NonAdValorem", "TaxAmount");
        detail.put("PropertyAddress", bill.getString("StreetNo") + " " + bill.getString("StreetName") + ", " + bill.getString("City"))
                .put("AdValoremTotal", money(adValorem)).put("NonAdValoremTotal", money(nonAdValorem))
                .put("CombinedTax", money(adValorem + nonAdValorem)).put("UnpaidBalance", money(unpaid(bill)))
                .put("TaxBillStatusList", new JSONObject().put("BillStatus", isPaid(bill) ? "PAID" : "UNPAID"));

        JSONArray installments = detail.optJSONArray("InstallmentList");
        for (int i = 0; installments != null && i < installments.length(); i++) {
            JSONObject installment = installments.getJSONObject(i);
            String receipt = receipts.get(key(bill) + "#" + installment.getString("InstallmentNumber"));
            installment.put("TaxBillNo", bill.getString("TaxBillNo")).put("TaxYear", bill.getString("TaxYear"))
                    .put("RollType", bill.getString("RollType")).put("ReceiptNo", receipt == null ? JSONObject.NULL : receipt.split(" ")[0])
                    .put("TOTALSCollections", receipt == null ? "0.00" : installment.getString("InstallAmt"))
                    .put("AmountCollected", receipt == null ? "0.00" : installment.getString("InstallAmt"))
                    .put("AmtCollected", receipt == null ? "0.00" : installment.getString("InstallAmt"))
                    .put("DueAmts1", installment.getString("InstallAmt")).put("Name", bill.getString("OwnerName"))
                    .put("PropertyNO", bill.getString("PropertyNo")).put("Trn", installment.getString("InstallmentNumber"));
            if (receipt != null) {
                installment.put("LastPmDate", receipt.substring(receipt.indexOf(' ') + 1));
            }
        }

        JSONArray delinquent = new JSONArray();
        double delinquentAmount = 0;
        for (JSONObject other : bills) {
            if (other.getString("PropertyNo").equals(bill.getString("PropertyNo"))
                    && other.getString("TaxYear").compareTo(bill.getString("TaxYear")) < 0 && !isPaid(other)) {
                delinquentAmount += unpaid(other);
                delinquent.put(new JSONObject().put("TaxYear", other.getString("TaxYear")).put("TaxRoll", other.getString("RollType"))
                        .put("TaxBill", other.getString("TaxBillNo")).put("TaxTotal", money(owed(other)))
                        .put("TaxOutstanding", money(unpaid(other))).put("TaxPenalties", money(other.optDouble("Penalties", 0)))
                        .put("TaxReference", other.getString("PropertyNo")));
            }
        }
        detail.put("DelinquentList", delinquent).put("DelinquentAmount", money(delinquentAmount));

        String receipt = receipts.get(key(bill));
        detail.put("Receipt", receipt == null ? new JSONObject().put("Status", "No payment received")
                : new JSONObject().put("ReceiptNo", receipt.split(" ")[0]).put("AmountPaid", money(owed(bill))));
        return detail;
    }

    private List<JSONObject> cart(String invoiceKey) {
        List<JSONObject> items = carts.get(invoiceKey);
        return items == null ? new ArrayList<JSONObject>() : items;
    }

    private JSONObject addToCart(Map<String, String> p) throws JSONException {
        String invoiceKey = p.get("InvoiceKey");
        if (invoiceKey == null || !carts.containsKey(invoiceKey)) {
            invoiceKey = "INV" + nextInvoice++;
            carts.put(invoiceKey, new ArrayList<JSONObject>());
        }
        JSONObject bill = find(p.get("RollType"), p.get("TaxBillNo"), p.get("TaxYear"));
        String installmentNo = p.get("InstallmentNo");
        String billNumber = installmentNo == null ? p.get("TaxBillNo") : p.get("TaxBillNo") + "-" + installmentNo;
        double amount = 0;
        if (bill != null && installmentNo == null) {
            amount = unpaid(bill);
        } else if (bill != null && !receipts.containsKey(key(bill) + "#" + installmentNo)) {
            JSONArray installments = bill.optJSONArray("InstallmentList");
            for (int i = 0; installments != null && i < installments.length(); i++) {
                if (installments.getJSONObject(i).getString("InstallmentNumber").equals(installmentNo)) {
                    amount = Double.parseDouble(installments.getJSONObject(i).getString("InstallAmt"));
                }
            }
        }
        List<JSONObject> items = carts.get(invoiceKey);
        boolean inCart = false;
        for (JSONObject item : items) {
            inCart |= item.getString("RollType").equals(p.get("RollType")) && item.getString("TaxBillNumber").equals(billNumber)
                    && item.getString("TaxYear").equals(p.get("TaxYear"));
        }
        if (amount > 0 && !inCart) {
            items.add(new JSONObject().put("ItemID", String.valueOf(nextItem++)).put("RollType", bill.getString("RollType"))
                    .put("TaxBillNumber", billNumber).put("TaxYear", bill.getString("TaxYear")).put("ItemAmount", money(amount))
                    .put("FeeAmount", "0.00").put("TaxProductType", "PropertyTax").put("VGProductCode", settings.getString("ProductId")));
        }
        return cartReply(invoiceKey, null);
    }

    private double fee(String mopType, double amount) throws JSONException {
        JSONObject fee = mopType == null ? null : settings.getJSONObject("ConvenienceFees").optJSONObject(mopType);
        return fee == null ? 0 : Math.round((fee.getDouble("Flat") + amount * fee.getDouble("Percent") / 100) * 100) / 100.0;
    }

    /** The cart with its totals; with a method of payment, each item is priced with that method's fee. */
    private JSONObject cartReply(String invoiceKey, String mopType) throws JSONException {
        List<JSONObject> items = cart(invoiceKey);
        JSONArray list = new JSONArray();
        double total = 0;
        double fees = 0;
        for (JSONObject item : items) {
            double amount = item.getDouble("ItemAmount");
            double fee = fee(mopType, amount);
            total += amount;
            fees += fee;
            list.put(new JSONObject(item.toString()).put("FeeAmount", money(fee)));
        }
        return new JSONObject().put("CartItems", list).put("ShoppingCartList", new JSONObject()
                .put("InvoiceKey", carts.containsKey(invoiceKey) ? invoiceKey : "").put("ItemsCount", String.valueOf(items.size()))
                .put("TotalAmount", money(total)).put("TotalFeeAmount", money(fees)).put("GrandTotalAmount", money(total + fees))
                .put("TaxShoppingCartItems", String.valueOf(items.size())));
    }

    private JSONObject pay(Map<String, String> p) throws JSONException {
        String invoiceKey = p.get("InvoiceKey");
        String mopType = p.get("MOPType");
        JSONObject cart = cartReply(invoiceKey, mopType).getJSONObject("ShoppingCartList");
        String decline = null;
        String[] required = "CREDIT".equals(mopType)
                ? new String[]{"FirstName", "LastName", "Address1", "City", "State", "Zip", "CardHolderName", "CardNumber", "ExpMonth", "ExpYear", "CVV"}
                : new String[]{"FirstName", "LastName", "Address1", "City", "State", "Zip", "BankName", "AccountNo", "RoutingNo"};
        for (String field : required) {
            if (p.get(field) == null || p.get(field).trim().isEmpty()) {
                decline = "missing " + field;
            }
        }
        if (cart(invoiceKey).isEmpty()) {
            decline = "an empty cart";
        } else if (!"CREDIT".equals(mopType) && !"CHECK".equals(mopType)) {
            decline = "an unknown method of payment";
        } else if (decline == null && "CREDIT".equals(mopType)) {
            Calendar now = Calendar.getInstance();
            try {
                int year = Integer.parseInt(p.get("ExpYear").trim());
                year = year < 100 ? year + 2000 : year;
                int month = Integer.parseInt(p.get("ExpMonth").trim());
                if (month < 1 || month > 12 || year * 12 + month < now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH) + 1) {
                    decline = "an expired card";
                }
            } catch (NumberFormatException e) {
                decline = "an invalid expiry date";
            }
        }
        String date = new SimpleDateFormat("MM/dd/yyyy HH:mm", Locale.US).format(new Date());
        JSONObject reply = new JSONObject().put("InvoiceKey", invoiceKey).put("TotalAmount", cart.getString("TotalAmount"))
                .put("TotalFeeAmount", cart.getString("TotalFeeAmount")).put("UpdateDate", date);
        if (decline != null) {
            return reply.put("PaymentStatus", "Declined").put("Message", decline).put("ResponseCode", "05").put("CartStatus", "Open");
        }
        String receipt = "R" + nextReceipt++ + " " + date.split(" ")[0];
        for (JSONObject item : carts.remove(invoiceKey)) {
            String[] number = item.getString("TaxBillNumber").split("-");
            String paid = item.getString("RollType") + "|" + number[0] + "|" + item.getString("TaxYear");
            receipts.put(number.length > 1 ? paid + "#" + number[1] : paid, receipt);
        }
        return reply.put("PaymentStatus", "Approved").put("Message", "Approved").put("ResponseCode", "00").put("CartStatus", "Closed");
    }
}
