/*
 * Builds the whole shop in plain in-memory lists and maps from a fixed seed in the constructor, so
 * each new instance starts from the same catalogue, accounts and counters, and nothing outlives
 * the instance, unlike a live shop backend whose accounts and orders persist.
 */
package com.cyrevan.stubserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

/**
 * The stand-in shop's records and its seed. Field names are the JSON names the app reads
 * (data/model @SerializedName); transient fields stay on the server.
 */
class ShopData {

    static class Config {
        int min_amount = 5;
        int max_amount = 1000;
        String note = "Orders placed before 18:00 are delivered the next day.";
    }

    static class District {
        int id;
        int parent_id;
        String name;
        transient int shippingRate;

        District(int id, int parentId, String name, int shippingRate) {
            this.id = id;
            this.parent_id = parentId;
            this.name = name;
            this.shippingRate = shippingRate;
        }
    }

    /** A store, or (with a description) a warehouse: the app's Warehouse extends Store. */
    static class Branch {
        int id;
        String name;
        String address;
        String description;
        String lat;
        String lng;
        transient List<Integer> cityIds;

        Branch(int id, String name, String address, String description, String lat, String lng, Integer... cityIds) {
            this.id = id;
            this.name = name;
            this.address = address;
            this.description = description;
            this.lat = lat;
            this.lng = lng;
            this.cityIds = Arrays.asList(cityIds);
        }
    }

    static class TimeSection {
        int id;
        String working_time;
        transient int startHour;

        TimeSection(int id, int startHour, int endHour) {
            this.id = id;
            this.startHour = startHour;
            this.working_time = String.format("%02d:00 - %02d:00", startHour, endHour);
        }
    }

    static class Category {
        String id;
        String name;
        String code;
        String icon;
        List<String> images;
        List<Category> sub_categories;
        transient Category parent;
    }

    static class Topping {
        int id;
        String name;
        double price;

        Topping(int id, String name, double price) {
            this.id = id;
            this.name = name;
            this.price = price;
        }
    }

    /** One value of a variant dimension: a VariantOption (key_id, value_id) with its text. */
    static class VariantValue {
        String key_id;
        String value_id;
        String value;
        String code;
        // ContentDeserializer picks VariantColor when its type key holds the stand-in s171.
        String s169;
        String s170;
    }

    static class VariantType {
        String id;
        String name;
        String key;
        List<VariantValue> values = new ArrayList<>();
    }

    static class Option {
        String key_id;
        String value_id;

        Option(String keyId, String valueId) {
            key_id = keyId;
            value_id = valueId;
        }
    }

    /** A product, or one of its variant products (then variant_option is set). */
    static class Product {
        int id;
        String name;
        List<String> images;
        String description;
        int stock_qty;
        String item_code;
        double standard_rate;
        List<Topping> toppings;
        Boolean has_variants;
        Boolean has_toppings;
        List<Product> variants_products;
        List<VariantType> variants;
        List<Option> variant_option;
        transient Category category;
        transient Product parent;
    }

    static class Collection {
        String id;
        String name;
        transient List<Integer> productIds;

        Collection(String id, String name, Integer... productIds) {
            this.id = id;
            this.name = name;
            this.productIds = Arrays.asList(productIds);
        }
    }

    static class Slider {
        String type = "image";
        String mainImg;
        String mainImgUrl;
        String mainText;
        String mainTextUrl;
        String upperText;
        String upperTextUrl;
        String lowerText;
        String lowerTextUrl;
        String smallImg1Url;
        String smallImg2Url;
    }

    static class Popup {
        String image;
        String title;
        String description;
        String button_title;
        String link;
    }

    static class Promo {
        transient String code;
        double discount_rate;
        String discount_type;
        boolean has_free_shipping;

        Promo(String code, double rate, String type, boolean freeShipping) {
            this.code = code;
            this.discount_rate = rate;
            this.discount_type = type;
            this.has_free_shipping = freeShipping;
        }
    }

    static class Address {
        int address_id;
        String address_title;
        String street;
        String building_no;
        String floor_no;
        String apartment_no;
        String nearest_landmark;
        int district_id;
        String district;
        int city_id;
        String city;
        String warehouse;
        String lat;
        String lng;
        int shipping_rate;
    }

    static class CartLine {
        int cartItemId;
        Product product;
        int qty;
        String instructions;
        List<Topping> toppings = new ArrayList<>();

        double unitPrice() {
            double price = product.standard_rate;
            for (Topping t : toppings) price += t.price;
            return price;
        }
    }

    static class Order {
        int order_id;
        String status;
        String date;
        String delivery_date;
        double total_price;
        double vat;
        double shipping_rate;
        double final_total_price;
        String note;
        String promoCode;
        List<Object> products;
        Address address;
        boolean is_pickup;
        String pickup_date;
        Branch pickup_branch;
        String payment_method;
        Promo promocodeDetails;
        String name;
        String email;
        String phone;
    }

    static class Account {
        int id;
        boolean guest;
        String name;
        String email;
        String password;
        List<String> phones = new ArrayList<>();
        String token;
        String facebookToken;
        final List<CartLine> cart = new ArrayList<>();
        final LinkedHashSet<Integer> favourites = new LinkedHashSet<>();
        final List<Address> addresses = new ArrayList<>();
        final List<Order> orders = new ArrayList<>();
    }

    // ---- the seeded shop ----

    /** VAT applied to the discounted subtotal. */
    static final double VAT_RATE = 0.11;
    /** Subtotal from which delivery is free. */
    static final double FREE_SHIPPING_FROM = 50;
    /** Discount types: the app treats every type but s172 as a percentage (PromoCode). */
    static final String PERCENTAGE = "s174";
    static final String AMOUNT = "s172";

    final Config config = new Config();
    final List<District> districts = new ArrayList<>();
    final List<Branch> stores = new ArrayList<>();
    final List<Branch> warehouses = new ArrayList<>();
    final List<TimeSection> timeSections = new ArrayList<>();
    final List<Category> categories = new ArrayList<>();
    final Map<String, Category> categoryById = new LinkedHashMap<>();
    final List<Product> products = new ArrayList<>();
    /** Products and variant products by id. */
    final Map<Integer, Product> productById = new LinkedHashMap<>();
    final List<Collection> collections = new ArrayList<>();
    final List<Slider> sliders = new ArrayList<>();
    final Popup popup = new Popup();
    final Map<String, Promo> promos = new LinkedHashMap<>();
    final Map<String, Account> accountByToken = new LinkedHashMap<>();
    final Map<String, Account> accountByEmail = new LinkedHashMap<>();
    final Map<String, String> deviceTokens = new LinkedHashMap<>();
    int nextAccountId = 1;
    int nextAddressId = 1;
    int nextCartItemId = 1;
    int nextOrderId = 1001;

    ShopData(String imageBase) {
        districts.add(new District(1, 0, "Beirut", 0));
        districts.add(new District(11, 1, "Achrafieh", 3));
        districts.add(new District(12, 1, "Hamra", 3));
        districts.add(new District(13, 1, "Verdun", 4));
        districts.add(new District(2, 0, "Jounieh", 0));
        districts.add(new District(21, 2, "Kaslik", 5));
        districts.add(new District(22, 2, "Sarba", 6));

        stores.add(new Branch(1, "Orchard Achrafieh", "Sassine Square, Achrafieh", null, "33.8886", "35.5196", 1));
        stores.add(new Branch(2, "Orchard Hamra", "Hamra Street, Hamra", null, "33.8966", "35.4823", 1));
        stores.add(new Branch(3, "Orchard Kaslik", "Main Road, Kaslik", null, "33.9806", "35.6178", 2));
        warehouses.add(new Branch(501, "Beirut Warehouse", "Port Road, Beirut", "Pickup 08:00 - 20:00", "33.9011", "35.5186", 1));
        warehouses.add(new Branch(502, "Jounieh Warehouse", "Highway Exit 12, Jounieh", "Pickup 09:00 - 18:00", "33.9697", "35.6156", 2));

        timeSections.add(new TimeSection(1, 9, 12));
        timeSections.add(new TimeSection(2, 12, 15));
        timeSections.add(new TimeSection(3, 15, 18));

        Category fruits = category("1", "Fruits", "fruits", imageBase, null);
        Category apples = category("11", "Apples", "apples", imageBase, fruits);
        Category citrus = category("12", "Citrus", "citrus", imageBase, fruits);
        Category vegetables = category("2", "Vegetables", "vegetables", imageBase, null);
        Category bakery = category("3", "Bakery", "bakery", imageBase, null);
        Category drinks = category("4", "Drinks", "drinks", imageBase, null);
        Category juices = category("41", "Juices", "juices", imageBase, drinks);
        Category coffee = category("42", "Coffee", "coffee", imageBase, drinks);
        Category accessories = category("5", "Accessories", "accessories", imageBase, null);

        product(101, "Red Apple", apples, 2.5, 100, imageBase);
        product(102, "Green Apple", apples, 2.75, 80, imageBase);
        product(103, "Orange", citrus, 1.8, 120, imageBase);
        product(104, "Lemon", citrus, 1.2, 60, imageBase);
        product(105, "Tomato", vegetables, 1.5, 90, imageBase);
        product(106, "Cucumber", vegetables, 1.0, 70, imageBase);
        product(107, "Sourdough Bread", bakery, 4.0, 20, imageBase);
        Product croissant = product(108, "Croissant", bakery, 2.0, 30, imageBase);
        croissant.toppings = new ArrayList<>(Arrays.asList(
                new Topping(1, "Butter", 0.5), new Topping(2, "Jam", 0.75), new Topping(3, "Chocolate", 1.0)));
        croissant.has_toppings = true;
        Product juice = product(109, "Apple Juice", juices, 0, 0, imageBase);
        VariantType size = variantType("size", "Size", "sizes");
        variantValue(size, "small", "250 ml", null);
        variantValue(size, "large", "1 L", null);
        withVariants(juice, Arrays.asList(size));
        variant(juice, 1091, "Apple Juice 250 ml", 3.0, 40, imageBase, new Option("size", "small"));
        variant(juice, 1092, "Apple Juice 1 L", 6.5, 25, imageBase, new Option("size", "large"));
        Product espresso = product(110, "Espresso Beans", coffee, 12.0, 15, imageBase);
        espresso.description = "Dark roast, 500 g.";
        Product bag = product(111, "Tote Bag", accessories, 0, 0, imageBase);
        VariantType colour = variantType("colour", "Colour", "colors");
        variantValue(colour, "red", "Red", "#D32F2F");
        variantValue(colour, "green", "Green", "#388E3C");
        VariantType bagSize = variantType("bag_size", "Size", "sizes");
        variantValue(bagSize, "m", "M", null);
        variantValue(bagSize, "l", "L", null);
        withVariants(bag, Arrays.asList(colour, bagSize));
        variant(bag, 1111, "Tote Bag Red M", 8.0, 10, imageBase, new Option("colour", "red"), new Option("bag_size", "m"));
        variant(bag, 1112, "Tote Bag Red L", 9.0, 5, imageBase, new Option("colour", "red"), new Option("bag_size", "l"));
        variant(bag, 1113, "Tote Bag Green M", 8.0, 7, imageBase, new Option("colour", "green"), new Option("bag_size", "m"));
        variant(bag, 1114, "Tote Bag Green L", 9.0, 0, imageBase, new Option("colour", "green"), new Option("bag_size", "l"));
        product(112, "Watermelon", fruits, 6.0, 0, imageBase);

        collections.add(new Collection("1", "Fresh picks", 101, 103, 105, 107));
        collections.add(new Collection("2", "Best sellers", 108, 109, 102));

        Slider first = new Slider();
        first.mainImg = imageBase + "slide-fruits.png";
        first.mainImgUrl = "s451s449" + fruits.id;
        first.mainText = "Fresh fruit every morning";
        sliders.add(first);
        Slider second = new Slider();
        second.mainImg = imageBase + "slide-croissant.png";
        second.mainImgUrl = "s450s449" + croissant.id;
        second.mainText = "Warm croissants";
        sliders.add(second);

        popup.image = imageBase + "popup.png";
        popup.title = "Welcome to the shop";
        popup.description = "Use code SAVE10 for 10% off your first order.";
        popup.button_title = "Shop fruit";
        popup.link = "s451s449" + fruits.id;

        promos.put("SAVE10", new Promo("SAVE10", 10, PERCENTAGE, false));
        promos.put("FLAT5", new Promo("FLAT5", 5, AMOUNT, false));
        promos.put("FREESHIP", new Promo("FREESHIP", 0, PERCENTAGE, true));

        Account demo = account(false, "Demo User", "demo@shop.test", "secret123", "token-demo", "70123456");
        Address home = new Address();
        home.address_title = "Home";
        home.street = "Sursock Street";
        home.building_no = "12";
        home.floor_no = "3";
        home.apartment_no = "5";
        home.nearest_landmark = "Sursock Museum";
        home.district_id = 11;
        home.lat = "33.8890";
        home.lng = "35.5170";
        addAddress(demo, home);
        demo.favourites.add(101);
        account(false, "Second User", "second@shop.test", "password2", "token-second", "71234567");
        account(false, "Facebook User", "fb.user@shop.test", null, "token-facebook", "76111222")
                .facebookToken = "fb-test-token";
    }

    private Category category(String id, String name, String code, String imageBase, Category parent) {
        Category c = new Category();
        c.id = id;
        c.name = name;
        c.code = code;
        c.icon = imageBase + "cat-" + code + ".png";
        c.images = new ArrayList<>(Arrays.asList(imageBase + "cat-" + code + ".png"));
        c.parent = parent;
        if (parent == null) {
            categories.add(c);
        } else {
            if (parent.sub_categories == null) parent.sub_categories = new ArrayList<>();
            parent.sub_categories.add(c);
        }
        categoryById.put(id, c);
        return c;
    }

    private Product product(int id, String name, Category category, double price, int stock, String imageBase) {
        Product p = new Product();
        p.id = id;
        p.name = name;
        p.category = category;
        p.standard_rate = price;
        p.stock_qty = stock;
        p.item_code = "LP-" + id;
        p.description = name + ", fresh from the orchard.";
        p.images = new ArrayList<>(Arrays.asList(imageBase + "p" + id + ".png"));
        p.has_variants = false;
        p.has_toppings = false;
        products.add(p);
        productById.put(id, p);
        return p;
    }

    private static VariantType variantType(String id, String name, String key) {
        VariantType t = new VariantType();
        t.id = id;
        t.name = name;
        t.key = key;
        return t;
    }

    private static void variantValue(VariantType type, String valueId, String value, String colourCode) {
        VariantValue v = new VariantValue();
        v.key_id = type.id;
        v.value_id = valueId;
        v.value = value;
        if (colourCode != null) {
            v.code = colourCode;
            v.s169 = "s171";
            v.s170 = "s171";
        }
        type.values.add(v);
    }

    private static void withVariants(Product p, List<VariantType> types) {
        p.has_variants = true;
        p.variants = types;
        p.variants_products = new ArrayList<>();
    }

    private void variant(Product parent, int id, String name, double price, int stock, String imageBase, Option... options) {
        Product v = new Product();
        v.id = id;
        v.name = name;
        v.parent = parent;
        v.category = parent.category;
        v.standard_rate = price;
        v.stock_qty = stock;
        v.item_code = "LP-" + id;
        v.images = new ArrayList<>(Arrays.asList(imageBase + "p" + id + ".png"));
        v.variant_option = Arrays.asList(options);
        parent.variants_products.add(v);
        parent.stock_qty += stock;
        if (parent.standard_rate == 0 || price < parent.standard_rate) parent.standard_rate = price;
        productById.put(id, v);
    }

    Account account(boolean guest, String name, String email, String password, String token, String phone) {
        Account a = new Account();
        a.id = nextAccountId++;
        a.guest = guest;
        a.name = name;
        a.email = email;
        a.password = password;
        a.token = token;
        if (phone != null) a.phones.add(phone);
        accountByToken.put(token, a);
        if (email != null) accountByEmail.put(email.toLowerCase(), a);
        return a;
    }

    District district(int id) {
        for (District d : districts) if (d.id == id) return d;
        return null;
    }

    Branch warehouse(int id) {
        for (Branch b : warehouses) if (b.id == id) return b;
        return null;
    }

    TimeSection timeSection(int id) {
        for (TimeSection t : timeSections) if (t.id == id) return t;
        return null;
    }

    /** Stores the address under a new id, filling what the server knows from its district. */
    Address addAddress(Account account, Address address) {
        address.address_id = nextAddressId++;
        fillAddress(address);
        account.addresses.add(address);
        return address;
    }

    /** Fills district and city names, the serving warehouse and the delivery rate. */
    void fillAddress(Address address) {
        District area = district(address.district_id);
        if (area == null) throw new ShopServer.ApiException(400, "Please choose a delivery area.");
        District city = area.parent_id == 0 ? area : district(area.parent_id);
        address.district = area.name;
        address.city_id = city.id;
        address.city = city.name;
        address.shipping_rate = area.shippingRate;
        address.warehouse = null;
        for (Branch w : warehouses) {
            if (w.cityIds.contains(city.id)) {
                address.warehouse = w.name;
                break;
            }
        }
    }
}
