/*
 * Gson deserializer that turns a JSON array of lecture pages into a list of TeLecturePage
 * subclasses, picking the class from each element's "type" string. Each element is converted back
 * to a string and parsed again with the shared Gson from GsonUtils, so any adapters registered
 * there apply to the page classes. The output keeps the array order, and elements whose type
 * matches no case are left out.
 */
package iq.alkafeel.smartschools.data.remote.utils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import iq.alkafeel.smartschools.data.local.entities.staff.TeLecturePage;
import iq.alkafeel.smartschools.data.local.entities.staff.TeLecturePageBlanks;
import iq.alkafeel.smartschools.data.local.entities.staff.TeLecturePageConnect;
import iq.alkafeel.smartschools.data.local.entities.staff.TeLecturePageDraw;
import iq.alkafeel.smartschools.data.local.entities.staff.TeLecturePageFile;
import iq.alkafeel.smartschools.data.local.entities.staff.TeLecturePageLink;
import iq.alkafeel.smartschools.data.local.entities.staff.TeLecturePagePoll;
import iq.alkafeel.smartschools.data.local.entities.staff.TeLecturePageQuestion;
import iq.alkafeel.smartschools.data.local.entities.staff.TeLecturePageSlide;
import iq.alkafeel.smartschools.data.local.entities.staff.TeLecturePageYoutube;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class JsonUtils {

    /**
     * Registered for Collection<TeLecturePage>, because Gson on its own cannot tell which subclass
     * a page object should become.
     */
    public static class LecturePageDeserializer
            implements JsonDeserializer<Collection<TeLecturePage>> {

        @Override
        public Collection<TeLecturePage> deserialize(final JsonElement json, final Type typeOfT, final JsonDeserializationContext context) throws JsonParseException
        {
            // The JSON must be an array; an object or a primitive makes getAsJsonArray throw.
            final JsonArray array = json.getAsJsonArray();
            // Uses the shared GsonUtils instance rather than the deserialization context.
            final Gson gson = GsonUtils.getGson();
            List<TeLecturePage> topicList = new ArrayList<>();
            // Example: an array with types PDF, UNKNOWN and POLL gives a list of two items, a
            // TeLecturePageFile followed by a TeLecturePagePoll, because UNKNOWN matches no case.
            for(int i = 0 ; i < array.size(); i++){
                final JsonObject element = array.get(i).getAsJsonObject();
                // Every element must be an object with a string "type" field; if the field is
                // missing, get returns null and the call fails.
                final String type = element.get("type").getAsString();
                switch (type){
                    // The match is exact and case-sensitive, so "slide" falls through to no case
                    // and is skipped.
                    case "SLIDE":{
                        final TeLecturePageSlide slide = gson.fromJson(element.toString(), TeLecturePageSlide.class);
                        topicList.add(slide);
                        break;
                    }
                    case "CONNECT":{
                        final TeLecturePageConnect connect = gson.fromJson(element.toString(), TeLecturePageConnect.class);
                        topicList.add(connect);
                        break;
                    }
                    case "BLANKS":{
                        final TeLecturePageBlanks blanks = gson.fromJson(element.toString(), TeLecturePageBlanks.class);
                        topicList.add(blanks);
                        break;
                    }
                    case "IMAGE360":{
                        // IMAGE360, PDF, VIDEO and AUDIO all map to TeLecturePageFile, so the page
                        // keeps its type field to tell these apart later.
                        final TeLecturePageFile page360 = gson.fromJson(element.toString(), TeLecturePageFile.class);
                        topicList.add(page360);
                        break;
                    }
                    case "PDF":{
                        final TeLecturePageFile pdf = gson.fromJson(element.toString(), TeLecturePageFile.class);
                        topicList.add(pdf);
                        break;
                    }
                    case "TEXT_QUESTION":{
                        // TEXT_QUESTION, MULTI_CHOICE and SINGLE_CHOICE share
                        // TeLecturePageQuestion, and its type value is what tells the question
                        // kinds apart.
                        final TeLecturePageQuestion textQuestion = gson.fromJson(element.toString(), TeLecturePageQuestion.class);
                        topicList.add(textQuestion);
                        break;
                    }
                    case "MULTI_CHOICE": {
                        final TeLecturePageQuestion multiChoice = gson.fromJson(element.toString(), TeLecturePageQuestion.class);
                        topicList.add(multiChoice);
                        break;
                    }
                    case "SINGLE_CHOICE":{
                        final TeLecturePageQuestion singleChoice = gson.fromJson(element.toString(), TeLecturePageQuestion.class);
                        topicList.add(singleChoice);
                        break;
                    }
                    case "VIDEO": {
                        final TeLecturePageFile video = gson.fromJson(element.toString(), TeLecturePageFile.class);
                        topicList.add(video);
                        break;
                    }
                    case "AUDIO":{
                        final TeLecturePageFile file = gson.fromJson(element.toString(), TeLecturePageFile.class);
                        topicList.add(file);
                        break;
                    }
                    case "LINK":{
                        // LINK, YOUTUBE, POLL and DRAW each have a dedicated class.
                        final TeLecturePageLink link = gson.fromJson(element.toString(), TeLecturePageLink.class);
                        topicList.add(link);
                        break;
                    }
                    case "YOUTUBE":{
                        final TeLecturePageYoutube youtube = gson.fromJson(element.toString(), TeLecturePageYoutube.class);
                        topicList.add(youtube);
                        break;
                    }
                    case "POLL":{
                        final TeLecturePagePoll poll = gson.fromJson(element.toString(), TeLecturePagePoll.class);
                        topicList.add(poll);
                        break;
                    }
                    case "DRAW":{
                        final TeLecturePageDraw draw = gson.fromJson(element.toString(), TeLecturePageDraw.class);
                        topicList.add(draw);
                        break;
                    }

                }
            }
            // An empty array gives an empty list rather than null.
            return topicList;
        }

    }

}
