/*
 * Builds and filters the country or area code list for a picker. getAreaList reads a string-array
 * resource on an IO thread, turns each name*code entry into an AreaBean with initials and a sort
 * letter, sorts the list with the letter comparator and emits it on the main thread. searchKey
 * runs the private search over an existing list in the same threaded way. Depending on the key's
 * first character, it matches either codes or names and spellings. Apart from the comparator, no
 * state is shared between calls.
 */
package com.norvatia.net.model;

import android.content.res.Resources;

import com.norvatia.loho.baselibrary.utils.CharacterParserUtil;
import com.norvatia.loho.net.R;
import com.norvatia.net.NetworkApplication;
import com.norvatia.net.bean.AreaBean;
import com.norvatia.net.mvp.ChooseAreaContract;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChooseAreaModel implements ChooseAreaContract.Model {

    /**
     * Orders by sortLetters with two special buckets: "@" sorts ahead of everything and "#" after
     * everything. Other letters compare as strings, for example "A" < "B" < "#".
     */
    private Comparator<? super AreaBean> pinyinComparator = new Comparator<AreaBean>() {
        public int compare(AreaBean o1, AreaBean o2) {
            if (o1.sortLetters.equals("@") || o2.sortLetters.equals("#")) {
                return -1;
            } else if (o1.sortLetters.equals("#") || o2.sortLetters.equals("@")) {
                return 1;
            } else {
                return o1.sortLetters.compareTo(o2.sortLetters);
            }
        }
    };

    @Override
    /* 获取国家/地区列表 */
    public void getAreaList(Subscriber<ArrayList<AreaBean>> subscriber) {
        Observable<ArrayList<AreaBean>> observable = Observable.create(new Observable.OnSubscribe<ArrayList<AreaBean>>() {
            @Override
            public void call(Subscriber<? super ArrayList<AreaBean>> subscriber) {
                ArrayList<AreaBean> list = new ArrayList<>();
                Resources resources = NetworkApplication.getContext().getResources();
                String[] strCountries = resources.getStringArray(R.array.country_code_list_ch);
                for (String item : strCountries) {
                    // Each entry is expected as name*code, and the asterisk is escaped because
                    // split takes a regex. An entry without an asterisk throws
                    // ArrayIndexOutOfBoundsException at splits[1].
                    String[] splits = item.split("\\*");
                    String areaName = splits[0];
                    String simpleNumber = splits[1];
                    // The initials become countrySortKey, which is used both for search and for
                    // deriving the sort letter.
                    String sortName = CharacterParserUtil.getInitials(areaName);
                    AreaBean cBean = new AreaBean();
                    cBean.countryName = areaName;
                    cBean.countryNumber = simpleNumber;
                    cBean.countrySortKey = sortName;

                    String sortString = CharacterParserUtil.getSortLetter(sortName);
                    // If the initials give no sort letter, the letter is taken from the full name
                    // instead.
                    if (sortString == null) {
                        sortString = CharacterParserUtil.getSortLetter(areaName);
                    }
                    cBean.sortLetters = sortString;
                    list.add(cBean);
                }
                // Sorting happens off the main thread, before the single onNext.
                Collections.sort(list, pinyinComparator); //按拼音码排序
                subscriber.onNext(list);
            }
        });
        // Work runs on the IO scheduler and the result is delivered on the Android main thread.
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    @Override
    public void searchKey(Subscriber<ArrayList<AreaBean>> subscriber, final ArrayList<AreaBean> list, final String key) {
        Observable<ArrayList<AreaBean>> observable = Observable.create(new Observable.OnSubscribe<ArrayList<AreaBean>>() {
            @Override
            public void call(Subscriber<? super ArrayList<AreaBean>> subscriber) {
                // The list and key are captured at creation, and search runs on the IO thread
                // against that same list instance.
                subscriber.onNext(search(list, key));
            }
        });
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    private ArrayList<AreaBean> search(ArrayList<AreaBean> list, String key) {
        ArrayList<AreaBean> localSearch = new ArrayList<>();
        // A key starting with a digit, "/" or "+" is treated as a code search. Hyphens and
        // whitespace are stripped, for example "+1-684" becomes "+1684", and the result is matched
        // against simpleCountryNumber; the unstripped key is matched against the name.
        if (key.matches("^([0-9]|[/+]).*")) {
            String number = key.replaceAll("\\-|\\s", "");
            for (AreaBean item : list) {
                if (item.countryName != null &&
                        (item.simpleCountryNumber.contains(number) ||
                                item.countryName.contains(key))) {
                    // An item is added only if localSearch.contains does not already report it, so
                    // equal beans appear once, in input order.
                    if (!(localSearch.contains(item))) {
                        localSearch.add(item);
                    }
                }
            }
        } else {
            // Other keys match case-insensitively, lowercased in the Chinese locale, against the
            // name, the space-free sort key, and the simple and whole spellings in sortToken.
            // Items with a null code or name are skipped.
            for (AreaBean item : list) {
                if (item.countryNumber != null && item.countryName != null &&
                        (item.countryName.toLowerCase(Locale.CHINESE).contains(key.toLowerCase(Locale.CHINESE)) ||
                                item.countrySortKey.toLowerCase(Locale.CHINESE).replace(" ", "").contains(key.toLowerCase(Locale.CHINESE)) ||
                                item.sortToken.simpleSpell.toLowerCase(Locale.CHINESE).contains(key.toLowerCase(Locale.CHINESE)) ||
                                item.sortToken.wholeSpell.toLowerCase(Locale.CHINESE).contains(key.toLowerCase(Locale.CHINESE)))) {
                    if (!(localSearch.contains(item))) {
                        localSearch.add(item);
                    }
                }
            }
        }
        // Returns an empty list, never null, when nothing matches.
        return localSearch;
    }
}
