/*
 * Carries paging values, keyword, sort and region strings and an integer flags value as an
 * immutable Wire message in which every field is OPTIONAL. A Builder collects any subset of the
 * values, and build passes them straight to the constructor without a required-field check, so a
 * message with every field null is valid. equals and the cached hashCode combine all seven fields
 * in tag order.
 */
package app.proto.messages3;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class SearchParams extends Message {
    public static final Integer    DEFAULT_PAGE_INDEX = 0;
    public static final Integer    DEFAULT_PAGE_SIZE = DEFAULT_PAGE_INDEX;
    /**
     * The integer defaults are chained, so DEFAULT_PAGE_SIZE, DEFAULT_TOTAL and DEFAULT_FLAGS all
     * refer to the same boxed 0 as DEFAULT_PAGE_INDEX, and changing the first would change all
     * four.
     */
    public static final Integer    DEFAULT_TOTAL = DEFAULT_PAGE_SIZE;
    public static final String    DEFAULT_KEYWORD = "";
    public static final String    DEFAULT_SORT = "";
    public static final String    DEFAULT_REGION = "";
    public static final Integer    DEFAULT_FLAGS = DEFAULT_TOTAL;
    
    
    /**
     * OPTIONAL fields stay null when unset, and nothing here substitutes the DEFAULT_ constants,
     * so a reader must tell null apart from an explicit 0.
     */
    @ProtoField(tag = 1, type=Message.Datatype.INT32, label = Message.Label.OPTIONAL)
    public final Integer pageIndex;
    
    @ProtoField(tag = 2, type=Message.Datatype.INT32, label = Message.Label.OPTIONAL)
    public final Integer pageSize;
    
    @ProtoField(tag = 3, type=Message.Datatype.INT32, label = Message.Label.OPTIONAL)
    public final Integer total;
    
    @ProtoField(tag = 4, type=Message.Datatype.STRING, label = Message.Label.OPTIONAL)
    public final String keyword;
    
    @ProtoField(tag = 5, type=Message.Datatype.STRING, label = Message.Label.OPTIONAL)
    public final String sort;
    
    @ProtoField(tag = 6, type=Message.Datatype.STRING, label = Message.Label.OPTIONAL)
    public final String region;
    
    @ProtoField(tag = 7, type=Message.Datatype.INT32, label = Message.Label.OPTIONAL)
    public final Integer flags;
    
    /** Creates the message from the builder's fields. */
    public SearchParams(final Builder builder){
        // This call takes seven positional arguments, four Integer and three String. Swapping two
        // of the same type, such as pageIndex and pageSize, still compiles, so keep this order in
        // step with the constructor.
        this(builder.pageIndex, builder.pageSize, builder.total, builder.keyword, builder.sort, builder.region, builder.flags);
        setBuilder(builder);
    }
    
    public SearchParams(final Integer pageIndex, final Integer pageSize, final Integer total, final String keyword, final String sort, final String region, final Integer flags){
        super();
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
        this.total = total;
        this.keyword = keyword;
        this.sort = sort;
        this.region = region;
        this.flags = flags;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof SearchParams)) return false;
        final SearchParams other = (SearchParams)o;
        return equals(this.pageIndex, other.pageIndex) && equals(this.pageSize, other.pageSize) && equals(this.total, other.total) && equals(this.keyword, other.keyword) && equals(this.sort, other.sort) && equals(this.region, other.region) && equals(this.flags, other.flags);
    }

    @Override
    public int hashCode() {
        int hash = this.hashCode;
        if (hash == 0) {
             // With pageIndex 1, pageSize 20 and the rest null, the running value goes 1, 57,
             // 2109, 78033, 2887221, 106827177 and then 3952605549, which overflows int and wraps
             // to -342361747.
             hash = (this.pageIndex != null ? this.pageIndex.hashCode() : 0);
             hash = hash * 37 + (this.pageSize != null ? this.pageSize.hashCode() : 0);
             hash = hash * 37 + (this.total != null ? this.total.hashCode() : 0);
             hash = hash * 37 + (this.keyword != null ? this.keyword.hashCode() : 0);
             hash = hash * 37 + (this.sort != null ? this.sort.hashCode() : 0);
             hash = hash * 37 + (this.region != null ? this.region.hashCode() : 0);
             hash = hash * 37 + (this.flags != null ? this.flags.hashCode() : 0);
            this.hashCode = hash;
        }
        return hash;
    }
    
    public static final class Builder extends Message.Builder<SearchParams> {

        public Integer pageIndex;

        public Integer pageSize;

        public Integer total;

        public String keyword;

        public String sort;

        public String region;

        public Integer flags;
        
        public Builder(){
            super();
        }
        
        public Builder(final SearchParams message){
            super(message);
            // A null source leaves all seven fields null, and that builder still builds.
            if(message == null) {
                return;
            }
            this.pageIndex = message.pageIndex;
            this.pageSize = message.pageSize;
            this.total = message.total;
            this.keyword = message.keyword;
            this.sort = message.sort;
            this.region = message.region;
            this.flags = message.flags;
        }

        public Builder setPageIndex(final Integer pageIndex){
            this.pageIndex = pageIndex;
            return this;
        }
        
        public Builder setPageSize(final Integer pageSize){
            this.pageSize = pageSize;
            return this;
        }
        
        public Builder setTotal(final Integer total){
            this.total = total;
            return this;
        }
        
        public Builder setKeyword(final String keyword){
            this.keyword = keyword;
            return this;
        }
        
        public Builder setSort(final String sort){
            this.sort = sort;
            return this;
        }
        
        public Builder setRegion(final String region){
            this.region = region;
            return this;
        }
        
        public Builder setFlags(final Integer flags){
            this.flags = flags;
            return this;
        }

        public SearchParams build() {
            // No checkRequiredFields call is made, since no field is REQUIRED.
            return new SearchParams(this);
        }
    }
}
