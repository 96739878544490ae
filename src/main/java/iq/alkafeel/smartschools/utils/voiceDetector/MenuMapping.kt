/*
 * Turns a spoken phrase into a menu-item ID by fuzzy-matching its words against lists of Arabic
 * synonym phrases, and maps IDs back to synonyms or to a MenuItem. searchSynonyms splits the query
 * and every synonym into words and normalizes both sides with
 * VoiceDetectorHelper.normalizeArabicText. It then gives each map entry a score and returns the ID
 * of the highest-scoring entry. getMenuItemIdBySpokenTerm is the entry point over it, and
 * levenshtein with isSimilar supply the near-miss test. MENU_ITEM_MAPPING is the only shared table
 * and is read-only; it is keyed by synonym lists rather than IDs, so lookups by ID scan its
 * entries. getMenuItemById resolves an ID against the two menu lists held by a BaseViewModel.
 */
package iq.alkafeel.smartschools.utils.voiceDetector

import iq.alkafeel.smartschools.data.local.entities.general.MenuItem
import iq.alkafeel.smartschools.ui.general.base.BaseViewModel

/**
 * Singleton whose only state is the immutable mapping, so every method can be called directly
 * without setup or call order.
 */
object MenuMapping {

    /**
    Map of menu-item synonyms to their corresponding menu-item IDs.
     */
    val MENU_ITEM_MAPPING = mapOf(

        listOf(
            "عدة حسابات",
            "اضافة حساب جديد",
            "ممكن اضافة حساب جديد",
            "حساب ثانوي",
            "تسجيل دخول جديد",
            "اضافة حساب",
            "حساب اخر",
            "تغيير الحساب"
        ) to -1L,

        listOf(
            "ماهو تقييمي",
            "اخلاقي",
            "ايسسمنت",
            "التقييمات العامة",
            "سلوك",
            "سلوكي",
            "مستواي",
            "المستوى",
            "تقيماتي",
            "تقييم",
            "تقييمي",
            "تقييمات"
        ) to 43L,

        listOf(
            "بروفايل",
            "حسابي الشخصي",
            "الصفحه الشخصيه",
            "صفحتي",
            "الملف الشخصي",
            "حسابي",
            "الحساب",
            "معلومات الطالب",
            "ملفي الشخصي",
            "معلوماتي",
            "بياناتي",
            "بياناتي الشخصية",
            "صفحة البروفايل",
            "المعلومات الشخصية",
            "حسابي الخاص",
            "معلومات حسابي",
            "ملف تعريفي",
            "صفحة التعريف",
            "هويتي"
        ) to 1L,

        listOf(
            "ماركز",
            "ماركس",
            "درجات الامتحانات",
            "العلامات",
            "علاماتي",
            "الدرجات",
            "درجاتي",
            "نتائجي",
            "نتائج الامتحانات",
            "تقديراتي",
            "الاداء الدراسي",
            "كشف العلامات",
            "كشف الدرجات",
            "التقديرات",
            "النتائج",
            "معدلاتي",
            "المعدلات",
            "تحصيلي الدراسي"
        ) to 2L,

        listOf(
            "ابسينس",
            "اتيندنس",
            "فاكيشن",
            "الاجازات",
            "اجازاتي",
            "حضوري",
            "غياباتي",
            "الغيابات",
            "الحضور",
            "سجل الحضور",
            "سجل الغياب",
            "المواظبة",
            "الانتظام",
            "الدوام",
            "سجل الدوام",
            "الانصراف",
            "حضور وغياب",
            "مواظبتي",
            "بصمة الحضور",
            "تسجيل الحضور"
        ) to 41L,

        listOf(
            "الجات",
            "مراسلاتي",
            "رسائلي",
            "الدردشة",
            "الدردشات",
            "دردشاتي",
            "الشات",
            "التواصل مع الاساتذه",
            "التواصل",
            "الرسائل",
            "المحادثات",
            "محادثاتي",
            "بريدي",
            "الرسائل الخاصة",
            "المراسلات",
            "المحادثة المباشرة",
            "رسائل خاصة",
            "مراسلة المعلمين",
            "التواصل مع المدرسين",
            "صندوق الرسائل"
        ) to 5L,

        listOf(
            "تبليغاتي العلميه",
            "تبليغات دراسه",
            "التقرير اليومي",
            "تقارير",
            "تنبيهات دراسيه",
            "تنبيهات علميه",
            "التبليغات العلميه",
            "التبليغات اليوميه",
            "البلاغات اليومية",
            "البلاغات العلميه",
            "تبليغات علميه",
            "تبليغ علمي",
            "اشعارات دراسية",
            "تذكيرات دراسية",
            "تنبيهات الدراسة",
            "اشعارات المواد",
            "منبهات دراسية",
            "بلاغاتي العلمية",
            "التذكيرات الدراسية"
        ) to 6L,

        listOf(
            "تنبيهات اداريه",
            "ادارات",
            "تنبيه من قبل الاداره",
            "تبليغ الاداره",
            "التبليغات الاداريه",
            "البلاغات الاداريه",
            "تبليغات اداريه",
            "تبليغ اداري",
            "اشعارات ادارية",
            "تبليغات المدرسة",
            "اشعارات المدرسة",
            "تعاميم ادارية",
            "تعاميم المدرسة",
            "بلاغات ادارية",
            "اخطارات الادارة",
            "تعليمات ادارية",
            "اشعارات المدير",
            "تنبيهات النظام",
            "تبليغاتي الاداريه",
            "بلاغاتي الادارية",
            "تعليمات من الادارة"
        ) to 7L,

        listOf(
            "لكجر",
            "ليكجرز",
            "دروسي",
            "الدروس",
            "كلاسز",
            "كلاسات",
            "دروس",
            "درس الكتروني",
            "الدروس الالكترونيه",
            "المحاضرات",
            "محاضراتي",
            "الحصص",
            "حصصي",
            "الشروحات",
            "شروحات المواد",
            "المواد التعليمية",
            "درس",
            "الحصص الدراسية",
            "الفصول",
            "الفصول الدراسية",
            "الدروس المسجلة",
            "التعليم عن بعد"
        ) to 18L,

        listOf(
            "كويز",
            "كوزيز",
            "كوزاتي",
            "الكوزات",
            "اختباراتي",
            "الاختبارات",
            "اختبارات",
            "اختبار",
            "اختبار الكتروني",
            "الاختبارات الالكترونيه",
            "الاسئلة الالكترونيه",
            "الاسئلة القصيرة",
            "اختبارات قصيرة",
            "تمارين",
            "تدريبات",
            "امتحانات قصيرة",
            "اختبارات سريعة",
            "الامتحانات الالكترونية",
            "الامتحانات الالكترونيه",
            "متحانات كترونيه",
            "تمارين الكترونية",
            "اختبارات مصغرة",
            "فحوصات"
        ) to 19L,

        listOf(
            "هوم وركس",
            "الهوم وركس",
            "الواجب البيتي",
            "واجباتي البيتيه",
            "هوم وركات",
            "هوم وورك",
            "هوموركاتي",
            "تحاضير",
            "واجبات بيتيه",
            "الواجبات",
            "واجباتي",
            "واجب",
            "واجب الكتروني",
            "الواجبات الالكترونيه",
            "المهام",
            "المهام المنزلية",
            "الواجبات المدرسية",
            "الفروض",
            "فروضي",
            "الانشطة",
            "انشطتي",
            "الواجبات اليومية",
            "المطلوبات",
            "المهمات",
            "تكليفات"
        ) to 40L,

        listOf(
            "نيوز",
            "اخر المقالات",
            "اخبار اليوم",
            "اخر الاخبار",
            "اخبار المدرسيه",
            "الاخبار و المقالات",
            "المقالات",
            "الاخبار",
            "الاحداث",
            "احداث اليوم",
            "الفعاليات",
            "احداث المدرسة",
            "النشرة الاخبارية",
            "الاعلانات",
            "اعلانات المدرسة",
            "اخر المستجدات",
            "اخبار المدرسة",
            "نشرة المدرسة",
            "المستجدات",
            "احداث مدرستي",
            "نشاطات المدرسة"
        ) to 8L,

        listOf(
            "الجدول",
            "جدولي الاسبوعي",
            "جدول الاسبوعي",
            "جدول يومي",
            "جدولي اليومي",
            "الجدول اليومي",
            "الجدول الاسبوعي",
            "جدول الحصص",
            "جدول الدوام",
            "برنامجي اليومي",
            "جدول الدروس",
            "موعد الحصص",
            "جدول الفصول",
            "جدول",
            "برنامج الاسبوع",
            "مواعيد الدروس",
            "جدول المواد",
            "توقيت الحصص",
            "برنامج الدوام",
            "مواعيد الفصول"
        ) to 9L,

        listOf(
            "الامتحانات",
            "جدول امتحانات",
            "جدول امتحاناتي",
            "جدول الامتحانات",
            "برنامج الامتحانات",
            "مواعيد الامتحانات",
            "فترة الامتحانات",
            "توقيت الامتحانات",
            "الامتحانات الفصلية",
            "جدول الفحوصات"
        ) to 10L,

        listOf(
            "تقويم",
            "التقويم",
            "تقويم مدرستي",
            "تقويم مدرسي",
            "التقويم المدرسي",
            "الروزنامة",
            "روزنامة المدرسة",
            "التاريخ المدرسي",
            "التقويم الدراسي",
            "جدول السنة",
            "السنة الدراسية",
            "مواعيد العام",
            "جدول العام الدراسي",
            "مواعيد العطل",
            "جدول المناسبات",
            "التقويم السنوي",
            "العطل"
        ) to 11L,

        listOf(
            "مناهج",
            "المناهج العلميه",
            "المناهج",
            "الكتب الدراسيه",
            "مناهج دراسية",
            "كتب مدرسية",
            "مكتبة",
            "مكتبه",
            "مكتبتي",
            "الكتب",
            "المكتبة",
            "المكتبة الرقمية",
            "الكتب الالكترونية",
            "المراجع",
            "المصادر",
            "كتبي",
            "المقررات",
            "المواد العلمية",
            "المراجع الدراسية",
            "الموارد التعليمية",
            "المصادر الدراسية",
            "المكتبة المدرسية",
            "قاعدة المعرفة"
        ) to 12L,

        listOf(
            "اليوتيوب",
            "مكتية الفيديوات",
            "فيديوات",
            "فيديوهات",
            "مكتبه المرئيات",
            "فيديوهات المكتبه",
            "مكتب فيديويه",
            "مكتب الفيديويه",
            "مكتب الفيديو",
            "مكتب فيديو",
            "مكتب فيدهو",
            "المكتبة الفيديوهوية",
            "المكتبه الفيديوهويه",
            "المكتبة الفيديهويه",
            "المكته الفيديوهويه",
            "المكتبه الفيديويه",
            "الفيديوهات التعليمية",
            " مكتبةالفيديوهوية",
            "مكتب الفيديوهويه",
            "مكتبة الفيديوهات",
            "مقاطع الفيديو",
            "المرئيات",
            "فيديوهات دروس خصوصية",
            "تلفزيون تربوي",
            "يوتيوب التلفزيون التربوي",
            "المواد المرئية",
            "الدروس المصورة",
            "الفيديوهات",
            "مكتبة المرئيات",
            "الشروحات المرئية",
            "مكتبة الفيديوهات",
            "الوسائط المرئية",
            "مقاطع توضيحية",
            "الدروس المرئية",
            "مكتبة الفيدياوية",
            "مكتبة فيدياوية",
            "المكتبه الفيدياويه"
        ) to 42L,

        listOf(
            "ويسدوم",
            "الحكم", "حكمه", "الحكمه",
            "حكمه اليوم",
            "اقوال ماثورة",
            "حكمة اليوم",
            "اقتباسات",
            "اقوال مأثورة", "عبر",
            "كلمات مضيئة",
            "حكم وأمثال",
            "نصائح", "مقولات",
            "عبارات ملهمة",
            "حكم العلماء",
            "كلمات من ذهب",
            "مقولات مأثورة"
        ) to 13L,

        listOf(
            "الستنغ",
            "ستنغ",
            "سيتنغ",
            "الاعدادتي",
            "اعدادتي",
            "اعدادات التطبيق",
            "الاعدادات",
            "خيارات",
            "الخيارات",
            "تفضيلات",
            "ضبط النظام",
            "ضبط",
            "خصائص",
            "تخصيص",
            "تهيئة النظام",
            "ضبط الحساب",
            "خيارات التطبيق",
            "تهيئة التطبيق",
            "تعديل الاعدادات"
        ) to 14L,

        listOf(
            "لوغ اوت",
            "لوك اوت",
            "اطلع من التطبيق",
            "طلعني",
            "خروج",
            "تسجيل الخروج",
            "الخروج",
            "إنهاء الجلسة",
            "إغلاق الحساب",
            "خروج من النظام",
            "إنهاء",
            "قفل الحساب",
            "إغلاق الجلسة",
            "قفل",
            "تسجيل خروج",
            "الخروج من الحساب",
            "اغلاق"
        ) to 15L,

        listOf(
            "من نحن",
            "عن التطبيق",
            "لمن هذا التطبيق",
            "معلومات التطبيق",
            "ابوت از",
            "حول",
            "حول التطبيق",
            "معلومات عنا",
            "معلومات عن التطبيق",
            "عن المدرسة",
            "معلومات المدرسة",
            "تعريف",
            "تعريف بالتطبيق",
            "نبذة عن التطبيق",
            "هوية التطبيق",
            "عن النظام",
            "تفاصيل التطبيق"
        ) to 16L,

        listOf(
            "اركايف",
            "الارشيف",
            "سجلات",
            "سجلات قديمه",
            "ارشيفي",
            "السنوات السابقه",
            "السنه السابقه",
            "ارشيف السنوات",
            "سجلات سابقة",
            "الاعوام السابقة",
            "السجل التاريخي",
            "المحفوظات",
            "الاعوام الماضية",
            "الوثائق القديمة",
            "سجل الماضي",
            "البيانات القديمة",
            "تاريخ الدراسة",
            "الدراسة السابقة",
            "الفصول السابقة"
        ) to 17L
    )

    /**
     * Gets a MenuItem ID from a spoken term using the synonym mapping.
     * Returns null if no match is found.
     */
    fun getMenuItemIdBySpokenTerm(
        spokenTerm: String,
        map: Map<List<String>, Long>
    ): Long? {
        // The result is exactly what searchSynonyms returns for the given map. That is null when
        // no entry scores above zero, which includes an empty or all-space term, because no query
        // words remain after splitting.
        val menuItemId = searchSynonyms(spokenTerm, map)
        return if (menuItemId != null) {
            menuItemId
        } else null
    }

    // Helper function to calculate Levenshtein distance
    fun levenshtein(a: String, b: String): Int {
        // dp[i][j] holds the edit distance between the first i characters of a and the first j
        // characters of b. The table is (a.length + 1) by (b.length + 1), so time and memory grow
        // with the product of both lengths.
        val dp = Array(a.length + 1) { IntArray(b.length + 1) }

        // Base case: turning an i-character prefix of a into the empty string takes i deletions.
        for (i in 0..a.length) dp[i][0] = i
        // Base case: building a j-character prefix of b from the empty string takes j insertions.
        for (j in 0..b.length) dp[0][j] = j

        for (i in 1..a.length) {
            for (j in 1..b.length) {
                // Matching characters let the diagonal step carry over at no cost; differing
                // characters count as one substitution.
                val cost = if (a[i - 1] == b[j - 1]) 0 else 1
                // Each cell takes the cheapest of the three neighbouring paths. Example for "abc"
                // and "abd": dp[2][2] is 0 and the last characters differ, so dp[3][3] =
                // min(dp[2][3] + 1, dp[3][2] + 1, 0 + 1) = 1.
                dp[i][j] = minOf(
                    dp[i - 1][j] + 1,       // Deletion
                    dp[i][j - 1] + 1,       // Insertion
                    dp[i - 1][j - 1] + cost // Substitution
                )
            }
        }

        // The bottom-right cell covers both full strings. It is 0 for two empty strings and equals
        // the other string's length when one is empty.
        return dp[a.length][b.length]
    }

    // Helper function to check if two words are similar (Levenshtein distance <= 1)
    fun isSimilar(word1: String, word2: String): Boolean {
        // A threshold of 1 accepts identical words and words one substitution, insertion or
        // deletion apart. For example, "abc" and "abcd" pass, but "abc" and "acb" have distance 2
        // and fail. Any two one-character words always pass.
        return levenshtein(word1, word2) <= 1
    }

    // Searches the synonym mapping and returns the ID with the highest score
    fun searchSynonyms(query: String, synonymMap: Map<List<String>, Long>): Long? {
        // lowercase only affects cased scripts such as Latin letters and leaves Arabic text
        // unchanged. Splitting is on single spaces, and the filter drops the empty pieces left by
        // repeated spaces.
        val queryLower = query.lowercase()
        val queryWords = queryLower.split(" ").filter { it.isNotBlank() }
        // Holds one result for each map entry that scored above zero.
        val scoredItems = mutableListOf<SearchResult<Long>>()

        // mapOf keeps insertion order, so entries are scored in the order they are declared, and
        // that order decides ties at the final pick.
        synonymMap.forEach { (synonyms, item) ->
            var score = 0
            // Reset for every entry, so the exact-match bonus is judged separately per menu item.
            var hasExactMatch = false

            // Each query word scores once per entry: an exact match if any synonym word has one,
            // otherwise its first prefix or near hit
            queryLoop@ for (queryWord in queryWords) {
                // The query word is normalized once here, while each synonym word is normalized
                // again for every query word in the inner loop.
                val normalizedQueryWord = VoiceDetectorHelper.normalizeArabicText(queryWord)
                // Reset for each query word, so a word adds at most one weak score per entry,
                // however many synonyms it partly matches.
                var weakScore = 0

                for (synonym in synonyms) {
                    val synonymLower = synonym.lowercase()
                    // Synonym phrases are compared word by word, so a query only needs to share
                    // individual words with a phrase, not match the whole phrase.
                    val synonymWords = synonymLower.split(" ").filter { it.isNotBlank() }

                    for (synonymWord in synonymWords) {
                        val normalizedSynonymWord = VoiceDetectorHelper.normalizeArabicText(synonymWord)

                        // Synonym words are tried in list order. An exact match on any of them ends
                        // the search for this query word. Otherwise the first prefix or near hit
                        // sets a weak score of 6 or 2, added once all synonyms have been tried.
                        when {
                            // Exact word match (highest priority)
                            normalizedQueryWord == normalizedSynonymWord -> {
                                // An exact match adds 10 once per query word, even if the same
                                // word appears in several synonyms of this entry.
                                score += 10
                                hasExactMatch = true
                                // Jumping to the next query word skips both the remaining synonyms
                                // and the weakScore addition below, so an exact match is never
                                // also credited with 6 or 2.
                                continue@queryLoop
                            }
                            // Prefix match
                            normalizedSynonymWord.startsWith(normalizedQueryWord) -> {
                                // The branch order matters here: equal words would also pass
                                // startsWith and isSimilar, so the exact case must be tested
                                // first. Only the query word as the start of a synonym word
                                // counts, so "abc" matches "abcdef" but "abcdef" does not match
                                // "abc".
                                if (weakScore == 0) weakScore = 6
                            }
                            // Similar word (Levenshtein distance per word)
                            isSimilar(normalizedQueryWord, normalizedSynonymWord) -> {
                                // Reached only when the word is not a prefix. The first hit in
                                // list order fixes the weak score, so a near hit met before a
                                // prefix hit leaves this word at 2, not 6.
                                if (weakScore == 0) weakScore = 2
                            }
                        }
                    }
                }
                // Reached only for query words without an exact match; it adds 0 when nothing in
                // the entry came close.
                score += weakScore
            }

            // Boost score if there was at least one exact match
            if (hasExactMatch) {
                // The bonus is added once per entry, however many words matched exactly. Example
                // with three query words: entry X with one exact and one prefix hit scores 10 + 6
                // + 5 = 21, beating entry Y with three prefix hits at 18.
                score += 5
            }

            // Entries with no hit at all are left out, so an unmatched query yields an empty list
            // and a null result.
            if (score > 0) {
                scoredItems.add(SearchResult(item, score))
            }
        }

        // Return the item with the highest score
        val bestMatch = scoredItems.maxByOrNull { it.score }
        // maxByOrNull keeps the first element with the top score, so on a tie the entry declared
        // earlier in the map wins; it returns null when the list is empty.
        return bestMatch?.item
    }

    // Data class to hold search results with scores
    data class SearchResult<T>(val item: T, val score: Int)

    /**
     * Retrieves the list of synonyms for a given MenuItem ID.
     * Returns an empty list if no mapping is found.
     */
    fun getSynonymsForMenuItemId(menuItemId: Long): List<String> {
        /**
         * The map is keyed by synonym lists, so this scans the entries for the first one whose
         * value equals the ID. An ID that appears in no entry gives an empty list.
         */
        return MENU_ITEM_MAPPING.entries
            .find { it.value == menuItemId }
            ?.key ?: emptyList()
    }

    /**
     * Searches the view model's primary and secondary menu lists together by ID.
     */
    fun getMenuItemById(baseViewModel: BaseViewModel, menuItemId: Long): MenuItem? {
        val allMenuItems = mutableListOf<MenuItem>().apply {
            // A null primary list counts as empty, so it doesn't stop the search of the secondary
            // list.
            addAll(baseViewModel.menuItems ?: emptyList())
            // Secondary items are appended after the primary ones, so if both lists hold the same
            // ID, the primary item is the one found.
            addAll(baseViewModel.secMenuItems ?: emptyList())
        }
        // Returns null when neither list has an item with this ID, which includes the case where
        // both lists are null.
        return allMenuItems.find { it.id == menuItemId }
    }
}
